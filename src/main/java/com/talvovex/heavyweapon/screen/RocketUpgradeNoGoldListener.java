/*
 * Runnable given to the gold shop after a failed rocket purchase; it replaces the scene with a
 * new ShopScene for the same onExit.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class RocketUpgradeNoGoldListener implements Runnable {
    final RocketUpgradeListener upgradeListener;

    RocketUpgradeNoGoldListener(RocketUpgradeListener upgradeListener) {
	this.upgradeListener = upgradeListener;
    }

    @Override
    public void run() {
	G.sceneManager.setScene(new ShopScene(upgradeListener.screen.onExit));
    }
}
