/*
 * Returns the shop's hint actor to zero scale and zero rotation, hides it, and drops its queued
 * actions.
 */
package com.talvovex.heavyweapon.screen;

class ResetHintAction implements Runnable {
	final ShopScene shop;

	ResetHintAction(ShopScene shop) {
		this.shop = shop;
	}

	@Override
	public void run() {
		// Reset to initial state
		shop.hint.setScale(0);
		shop.hint.setRotation(0);
		shop.hint.setVisible(false);
		shop.hint.clearActions();
	}
}
