/*
 * Runnable bound to the menu's info button; it switches the scene manager to a new AboutScreen.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class InfoButtonListener implements Runnable {
	final MainMenuScene menu;

	InfoButtonListener(MainMenuScene mainMenuScene) {
		menu = mainMenuScene;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new AboutScreen());
	}
}
