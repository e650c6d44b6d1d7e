/*
 * The upgrade screen's exit after a loss, made by the lose screen's upgrade button: plays the
 * lost level again in its mode.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class UpgradeExitRunnable implements Runnable {
	final UpgradeButtonAction action;

	UpgradeExitRunnable(UpgradeButtonAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new GameLevelScene(action.screen.levelIndex,
				action.screen.levelShare.getStyleMap()));
	}
}
