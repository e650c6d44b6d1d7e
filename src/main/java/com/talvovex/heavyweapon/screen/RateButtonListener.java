/*
 * Runnable bound to the menu's rate button; it hands a fixed store string to the platform layer's
 * moreGame call.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class RateButtonListener implements Runnable {
	final MainMenuScene menu;

	RateButtonListener(MainMenuScene mainMenuScene) {
		menu = mainMenuScene;
	}

	@Override
	public void run() {
		G.flatformNative.moreGame("market://details?id=com.example.app");
	}
}
