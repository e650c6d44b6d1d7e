/*
 * Runnable that replaces the current scene with a ShopScreen built with null; menu is unused.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class OpenConfirmSceneTask implements Runnable {
    final MainMenuScene menu;

    OpenConfirmSceneTask(MainMenuScene menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        G.sceneManager.setScene(new ShopScreen(null));
    }
}
