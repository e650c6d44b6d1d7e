/*
 * The upgrade screen's exit after a win, made by ContinueRunnable: opens the world map.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class ContinueTransition implements Runnable {
	final ContinueRunnable runnable;

	ContinueTransition(ContinueRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new GameScene(false));
	}
}
