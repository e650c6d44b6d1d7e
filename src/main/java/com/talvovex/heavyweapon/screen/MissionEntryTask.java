/*
 * Runs when a MissionScene button is touched: selects that entry and does what gamepad A does on
 * it (claim, go, reload or back), through MissionMogaListener.
 */
package com.talvovex.heavyweapon.screen;

class MissionEntryTask implements Runnable {
	final MissionScene scene;
	final int index;

	MissionEntryTask(MissionScene scene, int index) {
		this.scene = scene;
		this.index = index;
	}

	@Override
	public void run() {
		int previousIndex = scene.selectedIndex;
		scene.selectedIndex = index;
		scene.updateButtonStyles(previousIndex, index);
		new MissionMogaListener(scene).onButtonADown();
	}
}
