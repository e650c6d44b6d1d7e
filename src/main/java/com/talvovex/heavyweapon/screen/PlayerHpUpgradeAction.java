/*
 * Spends gold to raise the player HP level by one, updates the shop's gold, price and level
 * labels, and saves the config. If gold falls short, it opens the gold shop, which reopens the
 * upgrade screen when it closes.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.heavyweapon.specific.U;

class PlayerHpUpgradeAction implements Runnable {
	final ShopScene shop;

	PlayerHpUpgradeAction(ShopScene shop) {
		this.shop = shop;
	}

	@Override
	public void run() {
		int price = shop.priceTable.priceOf(U.KI_PLAYER_HP_PRICE[G.config.getLevelPlayer()]);
		// At level 69 with enough gold, neither branch runs and the press does nothing.
		if (G.config.getGold() >= price && G.config.getLevelPlayer() < Config.MAX_WEAPON_LEVEL) {
			// The price of the level being left is charged, then the label shows the next one.
			G.config.setGold(G.config.getGold() - price);
			shop.goldLabel.setText("" + G.config.getGold());
			G.config.setLevelPlayer();
			shop.playerHpPriceLabel.setText(""
					+ shop.priceTable.priceOf(U.KI_PLAYER_HP_PRICE[G.config.getLevelPlayer()]));
			if (G.config.getLevelPlayer() == Config.MAX_WEAPON_LEVEL) {
				shop.playerHpLevelLabel.setText("MAX");
			} else {
				shop.playerHpLevelLabel.setText("LV: " + (G.config.getLevelPlayer() + 1));
			}

			G.config.increaseTimeUpgrade();
			G.configSaver.save();

			shop.refresh();
		} else if (G.config.getGold() < price) {
			G.sceneManager.setScene(new ShopScreen(new RefreshShopAction(shop)));
		}
	}
}
