/*
 * Runnable that replaces the current scene with a ShopScene; the stored menu is not used.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class UpgradeButtonListener implements Runnable {
    final MainMenuScene menu;

    UpgradeButtonListener(MainMenuScene menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        G.sceneManager.setScene(new ShopScene(null));
    }
}
