/*
 * Runnable of the victory screens' main-game button: clears the particles and opens the main menu.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;
import com.talvovex.jarvis.scene.Scene;

class MainMenuRunnable implements Runnable {
	final Scene screen;

	MainMenuRunnable(Scene screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		G.effManager.removeParticleAll();
		G.sceneManager.setScene(new MainMenuScene());
	}
}
