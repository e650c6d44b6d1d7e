/*
 * Moga controller handler installed by VictoryScreen2.show(). It toggles the screen's
 * selectedIndex between continue (0) and main menu (1), and passes the old and new values to
 * updateSelection so the highlight moves. Button A acts on the current selection, Y hides ads, and
 * the remaining buttons do nothing.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.talvovex.common.AdsHelper;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;
import com.talvovex.common.NativeFlatform;

class VictoryMogaListener implements NativeFlatform.MogaListener {
	@Override
	public void onButtonAUp() {
	}

	@Override
	public void onButtonADown() {
		AudioManager.playSound(screen.assets.get(G.r.soundClick, Sound.class));

		// Index 0 leads to a ShopScene wrapped around a VictoryMogaTransition of this listener.
		// Any other index returns to MainMenuScene after the same particle cleanup.
		if (screen.selectedIndex == 0) {
			G.effManager.removeParticleAll();
			G.sceneManager.setScene(new ShopScene(new VictoryMogaTransition(this)));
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
		// Either direction flips 0 to 1 and anything else to 0; for example, from 1 it calls
		// updateSelection(1, 0) and continue is highlighted again.
		if (screen.selectedIndex == 0)
			screen.selectedIndex = 1;
		else
			screen.selectedIndex = 0;
		screen.updateSelection(oldIndex, screen.selectedIndex);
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
		screen.updateSelection(oldIndex, screen.selectedIndex);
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

	final VictoryScreen2 screen;

	VictoryMogaListener(VictoryScreen2 screen) {
		this.screen = screen;
	}
}
