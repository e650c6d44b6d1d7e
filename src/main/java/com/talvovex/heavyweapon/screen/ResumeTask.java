/*
 * Unpauses the level and closes the dialog through its onBack when the resume button fires.
 */
package com.talvovex.heavyweapon.screen;

class ResumeTask implements Runnable {

	final PauseDialog dialog; 
	
	ResumeTask (PauseDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		dialog.levelShare.setPause(false);
		dialog.onBack();
	}
	
}
