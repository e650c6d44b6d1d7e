/*
 * Runnable bound to the menu's mission button; it switches the scene manager to a new
 * MissionScene.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class MissionButtonListener implements Runnable {
	final MainMenuScene menu;

	MissionButtonListener(MainMenuScene mainMenuScene) {
		menu = mainMenuScene;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new MissionScene());
	}
}
