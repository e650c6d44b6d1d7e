/*
 * Handles the laser upgrade on the upgrade screen. If saved gold covers the price for the current
 * level and the level is below 69, it charges that price, raises the level, updates the gold,
 * price and level labels and the gun image, then saves. If gold is short, it opens the gold shop
 * instead.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.heavyweapon.specific.U;

class LaserUpgradeListener implements Runnable {
    final ShopScene screen;

    LaserUpgradeListener(ShopScene screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
	if (G.config.getGold() >= screen.priceTable.priceOf(U.KI_LASER_PRICE[G.config.getLevelLaser()])
		&& G.config.getLevelLaser() < Config.MAX_WEAPON_LEVEL) {
	    // The price is read before setLevelLaser, so the charge matches the level being bought and
	    // the price label then shows the next level's price.
	    G.config.setGold(G.config.getGold() - screen.priceTable.priceOf(U.KI_LASER_PRICE[G.config.getLevelLaser()]));
	    screen.goldLabel.setText(G.config.getGold() + "");
	    G.config.setLevelLaser();
	    screen.laserPriceLabel.setText(screen.priceTable.priceOf(U.KI_LASER_PRICE[G.config.getLevelLaser()]) + "");
	    if (G.config.getLevelLaser() == Config.MAX_WEAPON_LEVEL) {
		screen.laserLevelLabel.setText("MAX");
	    } else {
		// Stored levels start at zero, so stored level 4 displays as "LV: 5".
		screen.laserLevelLabel.setText("LV: " + (G.config.getLevelLaser() + 1));
	    }

	    G.config.increaseTimeUpgrade();
	    G.configSaver.save();
	    screen.laserImage.setDrawable(new TextureRegionDrawable(screen.gunAtlas.gun[Helper.frameLaser()]));
	    screen.refresh();
	} else {
	    // At level 69 with enough gold, neither branch acts and the tap does nothing.
	    if (G.config.getGold() < screen.priceTable.priceOf(U.KI_LASER_PRICE[G.config.getLevelLaser()])) {
		G.sceneManager.setScene(new ShopScreen(new LaserUpgradeNoGoldListener(this)));
	    }

	}
    }
}
