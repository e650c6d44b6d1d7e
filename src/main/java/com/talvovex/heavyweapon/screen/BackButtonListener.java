/*
 * Runnable of the about screen's back button: goes back as the back key does.
 */
package com.talvovex.heavyweapon.screen;

class BackButtonListener implements Runnable {
	final AboutScreen screen;

	BackButtonListener(AboutScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.onBack();
	}
}
