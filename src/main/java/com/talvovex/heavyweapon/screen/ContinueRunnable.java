/*
 * Continue-button action: clears every particle, then opens a ShopScene whose
 * ContinueTransition receives this runnable.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class ContinueRunnable implements Runnable {
	@Override
	public void run() {
		G.effManager.removeParticleAll();
		G.sceneManager.setScene(new ShopScene(new ContinueTransition(this)));
	}

	final VictoryScreen2 screen;

	ContinueRunnable(VictoryScreen2 screen) {
		this.screen = screen;
	}
}
