/*
 * Restarts play from the pause dialog. Endless and tutorial maps reopen GameLevelScene with 100 or
 * 101 and the same mode, and any other map style reopens the level at the dialog's missionIndex.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class RestartTask implements Runnable {
	final PauseDialog dialog; 
	
	RestartTask (PauseDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		if(dialog.levelShare.getStyleMap() == GameLevelScene.GameMode.ENLESS){
			G.sceneManager.setScene(new GameLevelScene(100,dialog.levelShare.getStyleMap()));	
		}else if(dialog.levelShare.getStyleMap() == GameLevelScene.GameMode.TUTORIAL)
			G.sceneManager.setScene(new GameLevelScene(101,dialog.levelShare.getStyleMap()));
		else
		G.sceneManager.setScene(new GameLevelScene(dialog.missionIndex));	
	}
	
}
