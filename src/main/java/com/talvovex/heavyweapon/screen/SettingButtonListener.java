/*
 * Runnable bound to the menu's setting button; it switches the scene manager to a new
 * SettingsDialog.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class SettingButtonListener implements Runnable {
	final MainMenuScene menu;

	SettingButtonListener(MainMenuScene mainMenuScene) {
		menu = mainMenuScene;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new SettingsDialog());
	}
}
