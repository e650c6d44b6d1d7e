/*
 * Runnable given to the gold shop after a failed electric purchase; it sets a new ShopScene
 * built with the same onExit.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class ElectricUpgradeNoGoldListener implements Runnable {
    final ElectricUpgradeListener upgradeListener;

    ElectricUpgradeNoGoldListener(ElectricUpgradeListener upgradeListener) {
	this.upgradeListener = upgradeListener;
    }

    @Override
    public void run() {

	G.sceneManager.setScene(new ShopScene(upgradeListener.screen.onExit));

    }
}
