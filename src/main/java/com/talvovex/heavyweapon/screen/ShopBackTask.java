/*
 * Runs when the upgrade screen's main-menu button (slot 4) is touched: the screen's onBack.
 */
package com.talvovex.heavyweapon.screen;

class ShopBackTask implements Runnable {
	final ShopScene shop;

	ShopBackTask(ShopScene shop) {
		this.shop = shop;
	}

	@Override
	public void run() {
		shop.onBack();
	}
}
