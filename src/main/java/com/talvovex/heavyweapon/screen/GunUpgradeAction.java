/*
 * Spends gold to raise the gun level by one, updates the shop's gold, price and level labels, and
 * saves the config. If gold falls short, it passes a ShopScreen carrying a GunUpgradeRetry to
 * G.sceneManager.setScene.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.heavyweapon.specific.U;

class GunUpgradeAction implements Runnable {
	final ShopScene shop;

	GunUpgradeAction(ShopScene shop) {
		this.shop = shop;
	}

	@Override
	public void run() {
		// The price and the cap are both read at the current level. At level 69 with enough gold,
		// neither branch runs and the press does nothing.
		if (G.config.getGold() >= shop.priceTable.priceOf(U.KI_GUN_PRICE[G.config
				.getLevelGun()])
				&& G.config.getLevelGun() < Config.MAX_WEAPON_LEVEL) {
			// Gold drops by the price of the level being left, because setLevelGun runs
			// afterwards. For example, 500 gold and a price of 300 leave 200.
			G.config.setGold(G.config.getGold()
					- shop.priceTable.priceOf(U.KI_GUN_PRICE[G.config
							.getLevelGun()]));
			shop.goldLabel.setText("" + G.config.getGold());
			G.config.setLevelGun();
			shop.gunPriceLabel
					.setText(""
							+ shop.priceTable
									.priceOf(U.KI_GUN_PRICE[G.config
											.getLevelGun()]));
			if (G.config.getLevelGun() == Config.MAX_WEAPON_LEVEL) {
				shop.gunLevelLabel.setText("MAX");

			} else {
				shop.gunLevelLabel.setText("LV: " + (G.config.getLevelGun() + 1));
			}

			G.config.increaseTimeUpgrade();
			// Save configuration
			G.configSaver.save();

			shop.refresh();

		} else if (G.config.getGold() < shop.priceTable
				.priceOf(U.KI_GUN_PRICE[G.config.getLevelGun()])) {

			G.sceneManager.setScene(new ShopScreen(new GunUpgradeRetry(this)));

		}
	}
}
