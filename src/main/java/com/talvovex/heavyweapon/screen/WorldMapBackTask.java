/*
 * Runs when the world map's back button is touched: the map's onBack, to the main menu.
 */
package com.talvovex.heavyweapon.screen;

class WorldMapBackTask implements Runnable {
	final GameScene scene;

	WorldMapBackTask(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.onBack();
	}
}
