/*
 * When run, builds a new ShopScene from the listener's shop onExit, without its mode, and passes
 * it to G.sceneManager.setScene.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class PlayerHpUpgradeRetry implements Runnable {
	final ShopGamepadListener listener;

	PlayerHpUpgradeRetry(ShopGamepadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new ShopScene(listener.shop.onExit));
	}
}
