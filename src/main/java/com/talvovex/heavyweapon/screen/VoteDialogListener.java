/*
 * Runnable passed to the menu's yes/no rating dialog; when run, it hands a fixed store string to
 * moreGame.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class VoteDialogListener implements Runnable {
	final MainMenuScene menu;

	VoteDialogListener(MainMenuScene mainMenuScene) {
		menu = mainMenuScene;
	}

	@Override
	public void run() {
		G.flatformNative.moreGame("market://details?id=com.example.app");
	}
}
