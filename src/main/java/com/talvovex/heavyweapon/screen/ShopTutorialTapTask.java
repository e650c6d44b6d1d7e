/*
 * Runs on a tap on the upgrade tutorial: does what the gamepad's A release does, so the
 * tutorial moves to its next step and the highlight follows it.
 */
package com.talvovex.heavyweapon.screen;

class ShopTutorialTapTask implements Runnable {
	final ShopScene shop;

	ShopTutorialTapTask(ShopScene shop) {
		this.shop = shop;
	}

	@Override
	public void run() {
		new ShopGamepadListener(shop).onButtonAUp();
	}
}
