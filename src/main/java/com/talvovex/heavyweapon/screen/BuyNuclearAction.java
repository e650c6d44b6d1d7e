/*
 * Buys one nuclear at G.config's flat price while fewer than 3 are owned. It updates the gold and
 * count labels and the upgrade counter, then saves and refreshes.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class BuyNuclearAction implements Runnable {
	final ShopScene shop;

	BuyNuclearAction(ShopScene shop) {
		this.shop = shop;
	}

	@Override
	public void run() {
		// At the cap of 3, neither branch runs. A shortfall below the cap passes a ShopScreen
		// carrying a NuclearBuyRetryAction to G.sceneManager.setScene.
		if (G.config.getNumberNuclear() < 3
				&& G.config.getGold() >= G.config.getPriceNuclear()) {
			G.config.setGold(G.config.getGold() - G.config.getPriceNuclear());
			shop.goldLabel.setText("" + G.config.getGold());

			G.config.increaseNumberNuclear();
			shop.nuclearLabel.setText("X" + G.config.getNumberNuclear());
			G.config.increaseTimeUpgrade();

			// Save configuration
			G.configSaver.save();

			shop.refresh();

		} else if (G.config.getNumberNuclear() < 3
				&& G.config.getGold() < G.config.getPriceNuclear()) {

			G.sceneManager.setScene(new ShopScreen(new NuclearBuyRetryAction(this)));

		}
	}
}
