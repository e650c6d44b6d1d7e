/*
 * Handles the electric upgrade on the upgrade screen. With enough gold and a level under 69, it
 * deducts the current level's price, raises the level, updates the labels, saves, changes the
 * image and refreshes. Otherwise it opens the gold shop, but only if gold is what fell short.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.heavyweapon.specific.U;

class ElectricUpgradeListener implements Runnable {
    final ShopScene screen;

    ElectricUpgradeListener(ShopScene screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
	if (G.config.getGold() >= screen.priceTable.priceOf(U.KI_ELECTRIC_PRICE[G.config.getLevelElectric()])
		&& G.config.getLevelElectric() < Config.MAX_WEAPON_LEVEL) {
	    // Charging happens before setLevelElectric, so the cost is the one for the level being
	    // bought.
	    G.config.setGold(G.config.getGold() - screen.priceTable.priceOf(U.KI_ELECTRIC_PRICE[G.config.getLevelElectric()]));
	    screen.goldLabel.setText(G.config.getGold() + "");
	    G.config.setLevelElectric();
	    screen.electricPriceLabel.setText(screen.priceTable.priceOf(U.KI_ELECTRIC_PRICE[G.config.getLevelElectric()])
		    + "");
	    if (G.config.getLevelElectric() == Config.MAX_WEAPON_LEVEL) {
		screen.electricLevelLabel.setText("MAX");
	    } else {
		// Stored levels are zero-based; stored 68 shows "LV: 69" and stored 69 shows "MAX".
		screen.electricLevelLabel.setText("LV: " + (G.config.getLevelElectric() + 1));

	    }
	   
	    G.config.increaseTimeUpgrade();
	    G.configSaver.save();
	    // The frame is chosen by Helper.frameMissleElectric after the level has been raised.
	    screen.electricImage.setDrawable(new TextureRegionDrawable(screen.gunAtlas.gunElectric[Helper
		    .frameMissleElectric()]));
	    screen.refresh();
	} else {
	    // At level 69 with enough gold this test is false and nothing happens.
	    if (G.config.getGold() < screen.priceTable.priceOf(U.KI_ELECTRIC_PRICE[G.config.getLevelElectric()])) {
		G.sceneManager.setScene(new ShopScreen(new ElectricUpgradeNoGoldListener(this)));
	    }
	}

    }
}
