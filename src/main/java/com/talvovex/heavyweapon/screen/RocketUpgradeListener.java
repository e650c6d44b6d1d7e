/*
 * Handles the rocket upgrade on the upgrade screen. Enough gold and a level below 69 lead to a
 * charge, a level increase, refreshed labels, a new rocket quantity, a save and a new image. Short
 * gold leads to the gold shop.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.heavyweapon.specific.U;

class RocketUpgradeListener implements Runnable {
    final ShopScene screen;

    RocketUpgradeListener(ShopScene screen) {
        this.screen = screen;
    }

    @Override
    public void run() {

	if (G.config.getGold() >= screen.priceTable.priceOf(U.KI_ROCKET_PRICE[G.config.getLevelRocket()])
		&& G.config.getLevelRocket() < Config.MAX_WEAPON_LEVEL) {
	    // The price for the pre-upgrade level is charged, since setLevelRocket runs afterwards.
	    G.config.setGold(G.config.getGold() - screen.priceTable.priceOf(U.KI_ROCKET_PRICE[G.config.getLevelRocket()]));
	    screen.goldLabel.setText(G.config.getGold() + "");
	    G.config.setLevelRocket();
	    screen.rocketPriceLabel.setText(screen.priceTable.priceOf(U.KI_ROCKET_PRICE[G.config.getLevelRocket()])
		    + "");
	    if (G.config.getLevelRocket() == Config.MAX_WEAPON_LEVEL) {
		screen.rocketLevelLabel.setText("MAX");
	    } else {
		// Zero-based storage, so stored level 0 shows "LV: 1".
		screen.rocketLevelLabel.setText("LV: " + (G.config.getLevelRocket() + 1));
	    }

	    G.config.increaseTimeUpgrade();
	    // The quantity must be stored before the image update below, because the gunRocket frame
	    // is indexed by getQuantityRocket.
	    G.config.setQuantityRocket(screen.priceTable.priceOf(U.KF_ROCKET_QUANTITY[G.config.getLevelRocket()]) - 1);
	    G.configSaver.save();
	    screen.rocketImage.setDrawable(new TextureRegionDrawable(screen.gunAtlas.gunRocket[G.config.getQuantityRocket()]));
	    screen.refresh();
	} else {
	    // Reached with enough gold only at level 69, where this check fails and nothing happens.
	    if (G.config.getGold() < screen.priceTable.priceOf(U.KI_ROCKET_PRICE[G.config.getLevelRocket()])) {
		G.sceneManager.setScene(new ShopScreen(new RocketUpgradeNoGoldListener(this)));
	    }

	}
    }
}
