/*
 * Handles gamepad input for PauseDialog. The D-pad moves dialog.selectedIndex among resume (0),
 * restart (1) and main menu (2), passing the old and new indexes to updateButtonStyles, and button
 * A performs the selected action, repeating the logic of ResumeTask, RestartTask and MainMenuTask.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.talvovex.common.AdsHelper;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;
import com.talvovex.common.NativeFlatform;

class PauseMogaListener implements NativeFlatform.MogaListener {
	
	final PauseDialog dialog;
	
	PauseMogaListener(PauseDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onButtonADown() {
		AudioManager.playSound(dialog.assets.get(G.r.soundClick,Sound.class));
		switch (dialog.selectedIndex) {
		case 0:
			//resume
			dialog.levelShare.setPause(false);
			dialog.close();
			AdsHelper.hideAllAds();
			break;
		case 1:
			//retry
			if(dialog.levelShare.getStyleMap() == GameLevelScene.GameMode.ENLESS){
				G.sceneManager.setScene(new GameLevelScene(100,dialog.levelShare.getStyleMap()));	
			}else if(dialog.levelShare.getStyleMap() == GameLevelScene.GameMode.TUTORIAL)
				G.sceneManager.setScene(new GameLevelScene(101,dialog.levelShare.getStyleMap()));
			else
			G.sceneManager.setScene(new GameLevelScene(dialog.missionIndex));	
			break;
		case 2:
			//main menu
			G.sceneManager.setScene(new MainMenuScene());
			break;
		}
		
	}
	@Override
	public void onButtonAUp() {
		
	}
	@Override
	public void onButtonBDown() {
		
	}
	@Override
	public void onButtonBUp() {
		
	}
	@Override
	public void onButtonStartDown() {
		
	}
	@Override
	public void onButtonStartUp() {
		
	}
	@Override
	public void onButtonXDown() {
		
	}
	@Override
	public void onButtonXUp() {
		
	}
	@Override
	public void onButtonYDown() {
		// Y only hides ads and leaves the selection unchanged.
		AdsHelper.hideAllAds();
	}
	@Override
	public void onButtonYUp() {
		
	}
	@Override
	public void onDPadDownDown() {
		int previousIndex = dialog.selectedIndex;
		// Down toggles between the top and bottom rows: 0 goes to 1, and 1 or 2 both return to 0.
		if (dialog.selectedIndex == 0) {
			dialog.selectedIndex = 1;
		}
		else {
			dialog.selectedIndex = 0;
		}
		dialog.updateButtonStyles(previousIndex, dialog.selectedIndex);
	}
	@Override
	public void onDPadDownUp() {
		
	}
	@Override
	public void onDPadLeftDown() {
		int previousIndex = dialog.selectedIndex;
		// Left swaps 1 and 2; at 0 the index is unchanged, but the styles are still reapplied.
		if (dialog.selectedIndex == 1) {
			dialog.selectedIndex = 2;
		}
		else if (dialog.selectedIndex == 2) {
			dialog.selectedIndex = 1;
		}
		dialog.updateButtonStyles(previousIndex, dialog.selectedIndex);		
	}
	@Override
	public void onDPadLeftUp() {
		
	}
	@Override
	public void onDPadRightDown() {
		int previousIndex = dialog.selectedIndex;
		// Right does the same swap as left.
		if (dialog.selectedIndex == 1) {
			dialog.selectedIndex = 2;
		}
		else if (dialog.selectedIndex == 2) {
			dialog.selectedIndex = 1;
		}
		dialog.updateButtonStyles(previousIndex, dialog.selectedIndex);		
	}
	@Override
	public void onDPadRightUp() {
		
	}
	@Override
	public void onDPadUpDown() {
		int previousIndex = dialog.selectedIndex;
		// Up uses the same toggle as down, so from 2 it returns to 0.
		if (dialog.selectedIndex == 0) {
			dialog.selectedIndex = 1;
		}
		else {
			dialog.selectedIndex = 0;
		}
		dialog.updateButtonStyles(previousIndex, dialog.selectedIndex);
	}
	@Override
	public void onDPadUpUp() {
		
	}

}
