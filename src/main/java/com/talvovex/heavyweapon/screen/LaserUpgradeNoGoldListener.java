/*
 * Runnable handed to the gold shop after a failed laser purchase; it reopens a fresh
 * ShopScene with the same onExit.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class LaserUpgradeNoGoldListener implements Runnable {
    final LaserUpgradeListener upgradeListener;

    LaserUpgradeNoGoldListener(LaserUpgradeListener upgradeListener) {
	this.upgradeListener = upgradeListener;
    }

    @Override
    public void run() {
	G.sceneManager.setScene(new ShopScene(upgradeListener.screen.onExit));
    }
}
