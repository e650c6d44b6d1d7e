/*
 * Runnable of the lose screen's main-game button: clears the particles and opens the main menu,
 * as gamepad index 2 does.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class MainGameButtonAction implements Runnable {
	final LoseScreen screen;

	MainGameButtonAction(LoseScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		G.effManager.removeParticleAll();
		G.sceneManager.setScene(new MainMenuScene());
	}
}
