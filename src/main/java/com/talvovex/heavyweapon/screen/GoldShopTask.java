/*
 * Runs when the upgrade screen's gold-shop button (slot 9) is touched: opens the gold shop, which
 * reopens the upgrade screen when it closes.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class GoldShopTask implements Runnable {
	final ShopScene shop;

	GoldShopTask(ShopScene shop) {
		this.shop = shop;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new ShopScreen(new RefreshShopAction(shop)));
	}
}
