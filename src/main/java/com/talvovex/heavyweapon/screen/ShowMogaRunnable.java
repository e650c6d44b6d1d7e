/*
 * On a Moga device, pushes a GamepadScreen over the current scene using the menu's button
 * atlas, once only; setting G.isShowMoga stops later runs.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class ShowMogaRunnable implements Runnable {
    final MainMenuScene menu;

    ShowMogaRunnable(MainMenuScene mainMenuScene) {
        this.menu = mainMenuScene;
    }

    @Override
    public void run() {
        if (G.isMoga && !G.isShowMoga) {
            G.isShowMoga = true;
            G.sceneManager.pushScene(new GamepadScreen(menu.buttonAtlas));
        }
    }
}
