/*
 * Runs when the friends button of a world-map level is touched: shows, over the map, the friends
 * who finished that level.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class FriendsButtonTask implements Runnable {
	final GameScene scene;
	final int levelIndex;

	FriendsButtonTask(GameScene scene, int levelIndex) {
		this.scene = scene;
		this.levelIndex = levelIndex;
	}

	@Override
	public void run() {
		G.sceneManager.pushScene(new FriendListScreen(levelIndex));
	}
}
