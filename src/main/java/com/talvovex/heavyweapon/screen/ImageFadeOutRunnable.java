/*
 * Runs when the "press A" image has faded out: starts its fade back in.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ImageFadeOutRunnable implements Runnable {
	final Image image;

	ImageFadeOutRunnable(Image image) {
		this.image = image;
	}

	@Override
	public void run() {
		GamepadScreen.fadeIn(image);
	}
}
