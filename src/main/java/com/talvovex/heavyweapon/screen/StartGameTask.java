/*
 * Starts play: the first game opens level 101 of GameLevelScene in TUTORIAL mode, and later ones
 * open GameScene with false, the same rule as button A on index 6.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class StartGameTask implements Runnable {
    final MainMenuScene menu;

    StartGameTask(MainMenuScene menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        if (G.config.isFirstPlayGame()) {
            G.sceneManager.setScene(new GameLevelScene(
                    101,
                    GameLevelScene.GameMode.TUTORIAL));
        } else {
            G.sceneManager.setScene(new GameScene(false));
        }
    }
}
