/*
 * Raises the missile level by one when gold covers the current level's price and the level is
 * below 69. It then updates the labels and upgrade counter, saves the config and refreshes the
 * shop. Unlike gamepad slot 3, it makes no lock check.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.heavyweapon.specific.U;

class BuyMissileAction implements Runnable {
	final ShopScene shop;

	BuyMissileAction(ShopScene shop) {
		this.shop = shop;
	}

	@Override
	public void run() {
		if (G.config.getGold() >= shop.priceTable
				.priceOf(U.KI_MISSLE_PRICE[G.config.getLevelMissle()])
				&& G.config.getLevelMissle() < Config.MAX_WEAPON_LEVEL) {
			// Gold drops by the old level's price before setLevelMissle runs. The price label then
			// reads the new level, so moving from 10 to 11 shows the price at index 11.
			G.config.setGold(G.config.getGold()
					- shop.priceTable
							.priceOf(U.KI_MISSLE_PRICE[G.config
									.getLevelMissle()]));
			shop.goldLabel.setText("" + G.config.getGold());
			G.config.setLevelMissle();
			shop.missilePriceLabel.setText(""
					+ shop.priceTable
							.priceOf(U.KI_MISSLE_PRICE[G.config
									.getLevelMissle()]));

			if (G.config.getLevelMissle() == Config.MAX_WEAPON_LEVEL) {
				shop.missileLevelLabel.setText("MAX");
			} else {
				shop.missileLevelLabel.setText("LV: "
						+ (G.config.getLevelMissle() + 1));
			}
			G.config.increaseTimeUpgrade();
			// Save configuration
			G.configSaver.save();

			shop.refresh();
		}

		else if (G.config.getGold() < shop.priceTable
				.priceOf(U.KI_MISSLE_PRICE[G.config.getLevelMissle()])) {
			G.sceneManager.setScene(new ShopScreen(new MissileBuyRetry(this)));
		}
	}
}
