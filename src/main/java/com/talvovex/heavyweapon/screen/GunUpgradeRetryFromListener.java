/*
 * Retry for a gun purchase started from the gamepad. It passes G.sceneManager.setScene a fresh ShopScene
 * with the shop's onExit only.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class GunUpgradeRetryFromListener implements Runnable {
	final ShopGamepadListener listener;

	GunUpgradeRetryFromListener(ShopGamepadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new ShopScene(listener.shop.onExit));
	}
}
