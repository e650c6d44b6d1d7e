/*
 * Gamepad listener of the gamepad picture: button A closes it; the other buttons and all releases
 * do nothing.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.NativeFlatform;

class GamepadScreenMogaListener implements NativeFlatform.MogaListener {
	/**
	 * The gamepad picture that button A closes; it is set once by the constructor.
	 */
	final GamepadScreen screen;

	GamepadScreenMogaListener(GamepadScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onButtonADown() {
		// Only the press of A acts; releasing A does nothing, so one press closes the picture
		// once.
		screen.close();
	}

	@Override
	public void onButtonAUp() {
	}

	/**
	 * Unlike on the about screen, B does not leave here; only A closes the picture.
	 */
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
	}

	@Override
	public void onButtonStartUp() {
	}

	/**
	 * D-pad presses and releases are all ignored as well.
	 */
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
