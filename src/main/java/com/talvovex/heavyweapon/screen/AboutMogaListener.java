/*
 * Gamepad listener of the about screen: button A or B goes back to the main menu; the other
 * buttons and all releases do nothing.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.NativeFlatform;

class AboutMogaListener implements NativeFlatform.MogaListener {
	final AboutScreen screen;

	AboutMogaListener(AboutScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onButtonADown() {
		screen.onBack();
	}

	@Override
	public void onButtonAUp() {
	}

	@Override
	public void onButtonBDown() {
		screen.onBack();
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
