/*
 * Stand-in for the battle's gamepad controls: A shoots, Start pauses (as the back key does); the
 * other buttons and every release do nothing.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.NativeFlatform;

class GameLevelMogaListener implements NativeFlatform.MogaListener {
	final GameLevelScene scene;

	GameLevelMogaListener(GameLevelScene scene) {
		this.scene = scene;
	}

	@Override
	public void onButtonADown() {
		scene.shoot();
	}

	@Override
	public void onButtonAUp() {
	}

	@Override
	public void onButtonBDown() {
	}

	@Override
	public void onButtonBUp() {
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
	public void onButtonStartDown() {
		scene.onBack();
	}

	@Override
	public void onButtonStartUp() {
	}

	@Override
	public void onDPadUpDown() {
	}

	@Override
	public void onDPadUpUp() {
	}

	@Override
	public void onDPadDownDown() {
	}

	@Override
	public void onDPadDownUp() {
	}

	@Override
	public void onDPadLeftDown() {
	}

	@Override
	public void onDPadLeftUp() {
	}

	@Override
	public void onDPadRightDown() {
	}

	@Override
	public void onDPadRightUp() {
	}
}
