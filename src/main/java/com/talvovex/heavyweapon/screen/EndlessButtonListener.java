/*
 * Runnable of the main menu's endless button: starts the endless level (100) in ENLESS mode.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class EndlessButtonListener implements Runnable {
	final MainMenuScene menu;

	EndlessButtonListener(MainMenuScene mainMenuScene) {
		menu = mainMenuScene;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new GameLevelScene(100, GameLevelScene.GameMode.ENLESS));
	}
}
