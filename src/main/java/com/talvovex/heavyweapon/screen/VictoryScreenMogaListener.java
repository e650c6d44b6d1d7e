/*
 * Moga controller handler for the VictoryScreen. It reads and writes the screen's
 * selectedIndex, which picks one of two options. D-pad up and down both flip that index and have
 * the screen restyle the old and new buttons. Button A confirms the choice, Y hides ads, and every
 * other button is ignored.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.talvovex.common.AdsHelper;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;
import com.talvovex.common.NativeFlatform;

class VictoryScreenMogaListener implements NativeFlatform.MogaListener {
	@Override
	public void onButtonAUp() {
	}

	@Override
	public void onButtonADown() {
		AudioManager.playSound(screen.assets.get(G.r.soundClick, Sound.class));

		// Index 0 opens a ShopScene with a VictoryScreenMogaTransition built from this listener, and
		// any other index goes to the main menu. Particles are cleared first in both cases.
		if (screen.selectedIndex == 0) {
			G.effManager.removeParticleAll();
			G.sceneManager.setScene(new ShopScene(new VictoryScreenMogaTransition(this)));
		} else {
			G.effManager.removeParticleAll();
			G.sceneManager.setScene(new MainMenuScene());
		}
	}

	@Override
	public void onButtonBUp() {
	}

	@Override
	public void onButtonBDown() {
	}

	@Override
	public void onButtonStartUp() {
	}

	@Override
	public void onButtonStartDown() {
	}

	@Override
	public void onButtonXUp() {
	}

	@Override
	public void onButtonXDown() {
	}

	@Override
	public void onButtonYUp() {
	}

	@Override
	public void onButtonYDown() {
		AdsHelper.hideAllAds();
	}

	@Override
	public void onDPadUpUp() {
	}

	@Override
	public void onDPadUpDown() {
		int oldIndex = screen.selectedIndex;
		// With only two options, up and down do the same flip: 0 becomes 1, and 1 or any other
		// value becomes 0.
		if (screen.selectedIndex == 0)
			screen.selectedIndex = 1;
		else
			screen.selectedIndex = 0;
		screen.updateButtonStyles(oldIndex, screen.selectedIndex);
	}

	@Override
	public void onDPadDownUp() {
	}

	@Override
	public void onDPadDownDown() {
		int oldIndex = screen.selectedIndex;
		if (screen.selectedIndex == 0)
			screen.selectedIndex = 1;
		else
			screen.selectedIndex = 0;
		screen.updateButtonStyles(oldIndex, screen.selectedIndex);
	}

	@Override
	public void onDPadLeftUp() {
	}

	@Override
	public void onDPadLeftDown() {
	}

	@Override
	public void onDPadRightUp() {
	}

	@Override
	public void onDPadRightDown() {
	}

	final VictoryScreen screen;

	VictoryScreenMogaListener(VictoryScreen screen) {
		this.screen = screen;
	}
}
