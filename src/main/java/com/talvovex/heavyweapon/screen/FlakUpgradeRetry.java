/*
 * When run, passes G.sceneManager.setScene a fresh ShopScene built from the listener's shop onExit,
 * without its mode.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class FlakUpgradeRetry implements Runnable {
	final ShopGamepadListener listener;

	FlakUpgradeRetry(ShopGamepadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new ShopScene(listener.shop.onExit));
	}
}
