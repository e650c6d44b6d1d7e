/*
 * Runs on a tap on the upgrade tutorial: does what the gamepad's A release does, so the
 * tutorial moves to its next step. The highlight that follows the steps is the gamepad's: without
 * one it is taken off again, so no button stays drawn pressed.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class ShopTutorialTapTask implements Runnable {
	final ShopScene shop;

	ShopTutorialTapTask(ShopScene shop) {
		this.shop = shop;
	}

	@Override
	public void run() {
		new ShopGamepadListener(shop).onButtonAUp();
		if (!G.isMoga) {
			shop.onFocusChanged(shop.focusIndex, -1);
		}
	}
}
