/*
 * Upgrade-button action for LoseScreen: it clears all particles, then opens ShopScene, passing
 * whether the failed level was endless mode.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class UpgradeButtonAction implements Runnable {

  final LoseScreen screen;

  UpgradeButtonAction(LoseScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    G.effManager.removeParticleAll();
    G.sceneManager.setScene(new ShopScene(new UpgradeExitRunnable(this),
      screen.levelShare.getStyleMap() == GameLevelScene.GameMode.ENLESS));
  }

}
