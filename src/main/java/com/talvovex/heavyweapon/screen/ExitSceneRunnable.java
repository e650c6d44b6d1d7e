/*
 * Clears every particle, then opens a ShopScene whose ExitSceneTransition is given this
 * runnable.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class ExitSceneRunnable implements Runnable {
	@Override
	public void run() {
		G.effManager.removeParticleAll();
		G.sceneManager.setScene(new ShopScene(new ExitSceneTransition(this)));
	}

	final VictoryScreen screen;

	ExitSceneRunnable(VictoryScreen screen) {
		this.screen = screen;
	}
}
