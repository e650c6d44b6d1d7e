/*
 * The upgrade screen's exit after a win, made by PauseMogaListener2: opens the world map.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class PauseMogaTransition implements Runnable {
	final PauseMogaListener2 listener;

	PauseMogaTransition(PauseMogaListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new GameScene(false));
	}
}
