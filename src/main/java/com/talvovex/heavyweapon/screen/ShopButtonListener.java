/*
 * Runnable that replaces the current scene with a ShopScreen built with null; menu is unused.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class ShopButtonListener implements Runnable {
    final MainMenuScene menu;

    ShopButtonListener(MainMenuScene menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        G.sceneManager.setScene(new ShopScreen(null));
    }
}
