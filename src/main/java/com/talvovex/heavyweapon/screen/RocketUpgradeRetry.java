/*
 * When run, builds a new ShopScene with only the listener's shop onExit and passes it to
 * G.sceneManager.setScene.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class RocketUpgradeRetry implements Runnable {
	final ShopGamepadListener listener;

	RocketUpgradeRetry(ShopGamepadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new ShopScene(listener.shop.onExit));
	}
}
