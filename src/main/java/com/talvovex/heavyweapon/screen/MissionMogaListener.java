/*
 * Routes gamepad events from the native platform to a MissionScene by moving a selection index
 * over five entries and acting on the selected one when button A goes down. D-pad up and down step
 * the index through 0 to 3 and clamp there. Left and right swap between 3 and 4. Every move passes
 * the old and new indexes to scene.updateButtonStyles so the highlight follows. Button A on
 * entries 0 to 2 either claims a ready reward or switches to another scene chosen by scene.mode,
 * on entry 3 opens the gold shop, whose exit reloads the missions, and on entry 4 goes back;
 * button B goes back when released.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;
import com.talvovex.common.NativeFlatform;

class MissionMogaListener implements NativeFlatform.MogaListener {
	
	/**
	 * All handlers read and write this scene's fields (selectedIndex, rewardReady, mode,
	 * missionIndex, menu button styles); the listener keeps no state of its own.
	 */
	final MissionScene scene;
	
	MissionMogaListener(MissionScene scene){
		this.scene = scene;
	}

	@Override
	public void onButtonADown() {
		// The click plays on every A press, before any branch runs, even when the selected entry
		// does nothing.
		AudioManager.playSound(scene.assets.get(G.r.soundClick,Sound.class));
		// When the scene holds a pause dialog, its missionIndex is advanced by one and passed to
		// updateMission before the selected entry is handled.
		if (scene.pauseDialog != null){
			scene.pauseDialog.missionIndex += 1;
			scene.pauseDialog.updateMission(scene.pauseDialog.missionIndex);
		}
		
		// Entries 0, 1 and 2 run identical code apart from which rewardReady slot they test, and
		// all three use scene.missionIndex, not the entry number, to look up the gold.
		switch (scene.selectedIndex) {
		case 0:
			//mision 1
			if (scene.rewardReady[0]) {
				// Gold is added and the mission completed before the config is saved, so a single
				// save covers both steps.
				G.config.IncreaseGold(G.config.getDataMission()[scene.missionIndex].getGoldMission());
				scene.completeMission(scene.missionIndex);
				G.configSaver.save();
			} else {
				// scene.mode picks the destination: 2 opens ShopScene, 0 opens GameLevelScene
				// at levelIndex - 1 (levelIndex 5 opens level 4), 4 opens a GameScene, and any
				// other value opens GameLevelScene with 100 and ENLESS.
				if(scene.mode == 2)
				{
					G.sceneManager.setScene(new ShopScene(null));
				}else if(scene.mode == 0)
				{
					G.sceneManager.setScene(new GameLevelScene(scene.levelIndex - 1));
				}else if(scene.mode == 4)
				{
					G.sceneManager.setScene(new GameScene(false));
				}else
				{
					G.sceneManager.setScene(new GameLevelScene(100, GameLevelScene.GameMode.ENLESS));
				}
				
			}
			// The current entry is restyled with -1 as the previous index after either branch.
			scene.updateButtonStyles(-1, scene.selectedIndex);
			break;
		case 1:
			//mision 2
			if (scene.rewardReady[1]) {
				G.config.IncreaseGold(G.config.getDataMission()[scene.missionIndex].getGoldMission());
				scene.completeMission(scene.missionIndex);
				G.configSaver.save();
			} else {
				if(scene.mode == 2)
				{
					G.sceneManager.setScene(new ShopScene(null));
				}else if(scene.mode == 0)
				{
					G.sceneManager.setScene(new GameLevelScene(scene.levelIndex - 1));
				}else if(scene.mode == 4)
				{
					G.sceneManager.setScene(new GameScene(false));
				}else
				{
					G.sceneManager.setScene(new GameLevelScene(100, GameLevelScene.GameMode.ENLESS));
				}
				
			}
			scene.updateButtonStyles(-1, scene.selectedIndex);
			break;
		case 2:
			//mision 3
			if (scene.rewardReady[2]) {
				G.config.IncreaseGold(G.config.getDataMission()[scene.missionIndex].getGoldMission());
				scene.completeMission(scene.missionIndex);
				G.configSaver.save();
			} else {
				if(scene.mode == 2)
				{
					G.sceneManager.setScene(new ShopScene(null));
				}else if(scene.mode == 0)
				{
					G.sceneManager.setScene(new GameLevelScene(scene.levelIndex - 1));
				}else if(scene.mode == 4)
				{
					G.sceneManager.setScene(new GameScene(false));
				}else
				{
					G.sceneManager.setScene(new GameLevelScene(100, GameLevelScene.GameMode.ENLESS));
				}
				
			}
			scene.updateButtonStyles(-1, scene.selectedIndex);
			break;
		case 3:
			//reload mission
			G.sceneManager.setScene(new ShopScreen(new ReloadMissionTask(this)));
			
			break;
		case 4:
			//back
			scene.onBack();
			break;
		}		
		
	} 
	@Override
	public void onButtonAUp() {
		
	}

	@Override
	public void onButtonBDown() {
		// Swapping the up and down drawables makes the menu button look pressed while B is held;
		// onButtonBUp puts them back.
		scene.menuButton.getStyle().up = scene.menuDownDrawable;
		scene.menuButton.getStyle().down = scene.menuUpDrawable;
	}

	@Override
	public void onButtonBUp() {
		scene.menuButton.getStyle().up = scene.menuUpDrawable;
		scene.menuButton.getStyle().down = scene.menuDownDrawable;
		AudioManager.playSound(scene.assets.get(G.r.soundClick,Sound.class));
		// Releasing B plays the click and calls onBack, the same action as entry 4.
		scene.onBack();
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
		
	}
	@Override
	public void onButtonYUp() {
		
	}

	@Override
	public void onDPadDownDown() {
		int previousIndex = scene.selectedIndex;
		// Down moves to the next entry but clamps at 3, so it never selects 4; from 4 the index
		// goes to 5 and is clamped back to 3.
		scene.selectedIndex++;
		if(scene.selectedIndex > 3)
			scene.selectedIndex = 3;
		scene.updateButtonStyles(previousIndex, scene.selectedIndex);
	}
	@Override
	public void onDPadDownUp() {
		
	}
	@Override
	public void onDPadLeftDown() {
		int previousIndex = scene.selectedIndex;
		// Left only toggles between 3 and 4; on entries 0 to 2 the index stays the same, yet
		// updateButtonStyles still runs with equal old and new values.
		if (scene.selectedIndex == 3) {
			scene.selectedIndex = 4;
		}
		else if (scene.selectedIndex == 4) {
			scene.selectedIndex = 3;
		}
		scene.updateButtonStyles(previousIndex, scene.selectedIndex);		
		
	}
	@Override
	public void onDPadLeftUp() {
		
	}
	@Override
	public void onDPadRightDown() {
		// Right behaves exactly like left, swapping 3 and 4.
		int previousIndex = scene.selectedIndex;
		if (scene.selectedIndex == 3) {
			scene.selectedIndex = 4;
		}
		else if (scene.selectedIndex == 4) {
			scene.selectedIndex = 3;
		}
		scene.updateButtonStyles(previousIndex, scene.selectedIndex);
	}
	@Override
	public void onDPadRightUp() {
		
	}
	@Override
	public void onDPadUpDown() {
		int previousIndex = scene.selectedIndex;
		// Up steps back and clamps at 0, so from 4 it lands on 3 and from 0 it stays at 0.
		scene.selectedIndex--;
		if(scene.selectedIndex < 0)
			scene.selectedIndex = 0;
		scene.updateButtonStyles(previousIndex, scene.selectedIndex);
	}
	@Override
	public void onDPadUpUp() {
		
	}

}
