/*
 * Runs by building a fresh ShopScene from the listener's shop onExit, leaving out mode, for
 * G.sceneManager.setScene.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class MissileUpgradeRetry implements Runnable {
	final ShopGamepadListener listener;

	MissileUpgradeRetry(ShopGamepadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new ShopScene(listener.shop.onExit));
	}
}
