/*
 * Runs when the "press A" image has faded in: starts its fade out again, so it blinks.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ImageFadeInRunnable implements Runnable {
	final Image image;

	ImageFadeInRunnable(Image image) {
		this.image = image;
	}

	@Override
	public void run() {
		GamepadScreen.fadeOut(image);
	}
}
