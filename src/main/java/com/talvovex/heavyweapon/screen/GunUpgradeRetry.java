/*
 * When run, passes G.sceneManager.setScene a fresh ShopScene built from the original shop's onExit only,
 * without its mode.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class GunUpgradeRetry implements Runnable {
	final GunUpgradeAction gunUpgradeAction;

	GunUpgradeRetry(GunUpgradeAction gunUpgradeAction) {
		this.gunUpgradeAction = gunUpgradeAction;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new ShopScene(gunUpgradeAction.shop.onExit));
	}
}
