/*
 * The upgrade screen's exit after a win, made by VictoryScreenMogaListener: opens the world map.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class VictoryScreenMogaTransition implements Runnable {
	final VictoryScreenMogaListener listener;

	VictoryScreenMogaTransition(VictoryScreenMogaListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new GameScene(false));
	}
}
