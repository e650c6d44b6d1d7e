/*
 * Handles the flak upgrade on the upgrade screen. It spends gold and raises the level only while
 * gold covers the current price and the level is under 69. It then updates the labels, saves,
 * swaps the gun image and refreshes. Short gold leads to the gold shop.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.heavyweapon.specific.U;

class FlakUpgradeListener implements Runnable {
    final ShopScene screen;

    FlakUpgradeListener(ShopScene screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
	if (G.config.getGold() >= screen.priceTable.priceOf(U.KI_FLAK_PRICE[G.config.getLevelFlak()])
		&& G.config.getLevelFlak() < Config.MAX_WEAPON_LEVEL) {
	    // The price uses the level before setLevelFlak runs, so the price label set afterwards
	    // shows the next level's cost.
	    G.config.setGold(G.config.getGold() - screen.priceTable.priceOf(U.KI_FLAK_PRICE[G.config.getLevelFlak()]));
	    screen.goldLabel.setText(G.config.getGold() + "");
	    G.config.setLevelFlak();
	    screen.flakPriceLabel.setText(screen.priceTable.priceOf(U.KI_FLAK_PRICE[G.config.getLevelFlak()]) + "");
	    if (G.config.getLevelFlak() == Config.MAX_WEAPON_LEVEL) {
		screen.flakLevelLabel.setText("MAX");
	    } else {
		// The displayed level is one higher than the stored one, so stored 9 shows "LV: 10".
		screen.flakLevelLabel.setText("LV: " + (G.config.getLevelFlak() + 1));
	    }
	
	    G.config.increaseTimeUpgrade();
	    G.configSaver.save();
	    // The frame index comes from Helper.frameFlak, read after the level change.
	    screen.flakImage.setDrawable(new TextureRegionDrawable(screen.gunAtlas.gunFlak[Helper.frameFlak()]));
	    screen.refresh();
	} else {
	    // Only a gold shortfall opens the gold shop; at the cap with enough gold the tap is
	    // ignored.
	    if (G.config.getGold() < screen.priceTable.priceOf(U.KI_FLAK_PRICE[G.config.getLevelFlak()])) {
		G.sceneManager.setScene(new ShopScreen(new FlakUpgradeNoGoldListener(this)));
	    }

	}

    }
}
