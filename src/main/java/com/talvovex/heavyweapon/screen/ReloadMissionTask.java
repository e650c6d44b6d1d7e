/*
 * When run, replaces the current scene with a fresh MissionScene; it is built with the listener
 * that asked for the reload.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class ReloadMissionTask implements Runnable {
	final MissionMogaListener listener;
	
	ReloadMissionTask (MissionMogaListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new MissionScene());
	}
	
}
