/*
 * The upgrade screen's exit after a win, made by ExitSceneRunnable: opens the world map.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class ExitSceneTransition implements Runnable {
	final ExitSceneRunnable runnable;

	ExitSceneTransition(ExitSceneRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new GameScene(false));
	}
}
