/*
 * Reaches the shop through the BuyMissileAction it holds, then passes G.sceneManager.setScene a fresh
 * ShopScene with that shop's onExit.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class MissileBuyRetry implements Runnable {
	final BuyMissileAction buyMissileAction;

	MissileBuyRetry(BuyMissileAction buyMissileAction) {
		this.buyMissileAction = buyMissileAction;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new ShopScene(buyMissileAction.shop.onExit));
	}
}
