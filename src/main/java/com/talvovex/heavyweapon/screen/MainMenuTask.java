/*
 * Replaces the current scene with MainMenuScene when the pause dialog's main-menu button fires.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class MainMenuTask implements Runnable {
	final PauseDialog dialog; 
	
	MainMenuTask (PauseDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		G.sceneManager.setScene(new MainMenuScene());
	}
	
}
