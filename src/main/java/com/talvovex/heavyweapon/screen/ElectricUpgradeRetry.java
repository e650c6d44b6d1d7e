/*
 * When run, creates a new ShopScene from the listener's shop onExit only and passes it to
 * G.sceneManager.setScene.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class ElectricUpgradeRetry implements Runnable {
	final ShopGamepadListener listener;

	ElectricUpgradeRetry(ShopGamepadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new ShopScene(listener.shop.onExit));
	}
}
