/*
 * A Runnable that calls the shop's refreshShop each time it is run.
 */
package com.talvovex.heavyweapon.screen;

class RefreshShopAction implements Runnable {
	final ShopScene shop;

	RefreshShopAction(ShopScene shop) {
		this.shop = shop;
	}

	@Override
	public void run() {
		shop.refreshShop();
	}
}
