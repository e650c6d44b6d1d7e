/*
 * Runnable given to the gold shop after a failed flak purchase; running it rebuilds the
 * upgrade screen with the same onExit.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class FlakUpgradeNoGoldListener implements Runnable {
    final FlakUpgradeListener upgradeListener;

    FlakUpgradeNoGoldListener(FlakUpgradeListener upgradeListener) {
	this.upgradeListener = upgradeListener;
    }

    @Override
    public void run() {
	G.sceneManager.setScene(new ShopScene(upgradeListener.screen.onExit));
    }
}
