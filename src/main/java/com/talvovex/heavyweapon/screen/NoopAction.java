/*
 * A Runnable whose run does nothing; it holds the shop it was built with.
 */
package com.talvovex.heavyweapon.screen;

class NoopAction implements Runnable {
	final ShopScene shop;

	NoopAction(ShopScene shop) {
		this.shop = shop;
	}

	@Override
	public void run() {
	}
}
