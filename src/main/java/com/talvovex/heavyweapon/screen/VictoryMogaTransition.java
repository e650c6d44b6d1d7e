/*
 * The upgrade screen's exit after a win, made by VictoryMogaListener: opens the world map.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class VictoryMogaTransition implements Runnable {
	final VictoryMogaListener listener;

	VictoryMogaTransition(VictoryMogaListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new GameScene(false));
	}
}
