/*
 * Runnable of the lose screen's play-again button: clears the particles and plays the lost level
 * again in its mode, as gamepad index 0 does.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class PlayAgainButtonAction implements Runnable {
	final LoseScreen screen;

	PlayAgainButtonAction(LoseScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		G.effManager.removeParticleAll();
		G.sceneManager.setScene(new GameLevelScene(screen.levelIndex, screen.levelShare.getStyleMap()));
	}
}
