/*
 * When run, gives G.sceneManager.setScene a new ShopScene made from the listener's shop onExit alone.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class LaserUpgradeRetry implements Runnable {
	final ShopGamepadListener listener;

	LaserUpgradeRetry(ShopGamepadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new ShopScene(listener.shop.onExit));
	}
}
