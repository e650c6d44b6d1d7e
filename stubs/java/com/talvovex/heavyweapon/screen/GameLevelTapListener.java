/*
 * Stand-in for the battle's touch controls: a touch anywhere on the level's stage shoots.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class GameLevelTapListener extends InputListener {
	final GameLevelScene scene;

	GameLevelTapListener(GameLevelScene scene) {
		this.scene = scene;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		scene.shoot();
		return true;
	}
}
