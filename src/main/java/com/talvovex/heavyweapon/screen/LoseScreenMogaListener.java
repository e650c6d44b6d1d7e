/*
 * Maps Moga controller presses to LoseScreen's three buttons by reading and writing its
 * selectedIndex. Pressing A plays the click sound and switches scene for the current index. D-pad
 * up and down send 0 to 1 and any other index to 0. Left and right swap 1 and 2 and leave 0 as it
 * is. Every D-pad press calls highlightButton with the old and new index. All other buttons and
 * all release events do nothing.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;
import com.talvovex.common.NativeFlatform;

class LoseScreenMogaListener implements NativeFlatform.MogaListener {

  final LoseScreen screen;

  LoseScreenMogaListener(LoseScreen screen) {
    this.screen = screen;
  }

  @Override
  public void onButtonADown() {
    AudioManager.playSound(screen.assets.get(G.r.soundClick, Sound.class));
    switch (screen.selectedIndex) {
      case 0:
        G.effManager.removeParticleAll();
        G.sceneManager.setScene(new GameLevelScene(screen.levelIndex, screen.levelShare
          .getStyleMap()));
        break;
      case 1:
        G.effManager.removeParticleAll();
        G.sceneManager.setScene(new ShopScene(new MogaExitRunnable(this),
          screen.levelShare.getStyleMap() == GameLevelScene.GameMode.ENLESS));
        break;
      case 2:
        G.effManager.removeParticleAll();
        G.sceneManager.setScene(new MainMenuScene());
        break;
    }
  }

  @Override
  public void onButtonAUp() {

  }

  @Override
  public void onButtonBDown() {

  }

  @Override
  public void onButtonBUp() {

  }

  @Override
  public void onButtonXDown() {

  }

  @Override
  public void onButtonXUp() {

  }

  @Override
  public void onButtonYDown() {

  }

  @Override
  public void onButtonYUp() {

  }

  /**
   * For example, from 2 (main game) this jumps to 0, not to 1.
   */
  @Override
  public void onDPadDownDown() {
    int lastSelected = screen.selectedIndex;
    if (screen.selectedIndex == 0) {
      screen.selectedIndex = 1;
    } else {
      screen.selectedIndex = 0;
    }
    screen.highlightButton(lastSelected, screen.selectedIndex);
  }

  @Override
  public void onDPadDownUp() {

  }

  /**
   * From 0 the index stays put, but highlightButton(0, 0) still re-applies the play-again
   * highlight.
   */
  @Override
  public void onDPadLeftDown() {
    int lastSelected = screen.selectedIndex;
    if (screen.selectedIndex == 1) {
      screen.selectedIndex = 2;
    } else if (screen.selectedIndex == 2) {
      screen.selectedIndex = 1;
    }
    screen.highlightButton(lastSelected, screen.selectedIndex);
  }

  @Override
  public void onDPadLeftUp() {

  }

  @Override
  public void onDPadRightDown() {
    int lastSelected = screen.selectedIndex;
    if (screen.selectedIndex == 1) {
      screen.selectedIndex = 2;
    } else if (screen.selectedIndex == 2) {
      screen.selectedIndex = 1;
    }
    screen.highlightButton(lastSelected, screen.selectedIndex);
  }

  @Override
  public void onDPadRightUp() {
  }

  @Override
  public void onDPadUpDown() {
    int lastSelected = screen.selectedIndex;
    if (screen.selectedIndex == 0) {
      screen.selectedIndex = 1;
    } else {
      screen.selectedIndex = 0;
    }
    screen.highlightButton(lastSelected, screen.selectedIndex);
  }

  @Override
  public void onDPadUpUp() {
  }

  @Override
  public void onButtonStartDown() {
  }

  @Override
  public void onButtonStartUp() {
  }

}
