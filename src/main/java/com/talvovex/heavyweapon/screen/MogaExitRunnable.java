/*
 * The upgrade screen's exit after a loss, made by the lose screen's gamepad listener: plays the
 * lost level again in its mode.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class MogaExitRunnable implements Runnable {
	final LoseScreenMogaListener listener;

	MogaExitRunnable(LoseScreenMogaListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new GameLevelScene(listener.screen.levelIndex,
				listener.screen.levelShare.getStyleMap()));
	}
}
