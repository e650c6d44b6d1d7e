/*
 * Reaches the shop through the BuyNuclearAction it holds, then passes G.sceneManager.setScene a new
 * ShopScene with that shop's onExit.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class NuclearBuyRetryAction implements Runnable {
	final BuyNuclearAction buyNuclearAction;

	NuclearBuyRetryAction(BuyNuclearAction buyNuclearAction) {
		this.buyNuclearAction = buyNuclearAction;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new ShopScene(buyNuclearAction.shop.onExit));
	}
}
