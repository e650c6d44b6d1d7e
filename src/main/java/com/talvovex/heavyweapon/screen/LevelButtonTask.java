/*
 * Runs when a level of the world map is touched: opens that level in the normal mode.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class LevelButtonTask implements Runnable {
	final GameScene scene;
	final int levelIndex;

	LevelButtonTask(GameScene scene, int levelIndex) {
		this.scene = scene;
		this.levelIndex = levelIndex;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new GameLevelScene(levelIndex));
	}
}
