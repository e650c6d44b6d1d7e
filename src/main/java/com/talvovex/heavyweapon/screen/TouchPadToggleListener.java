/*
 * Click handler for the touch pad checkbox. It plays the click sound, then stores the inverse of
 * touchPadButton.isUp() as the touch pad setting.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;

class TouchPadToggleListener implements Runnable {

    final SettingsDialog dialog;

    TouchPadToggleListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        AudioManager.playSound(dialog.assets.get(G.r.soundClick, Sound.class));
        G.config.setTouchPadEnable(!dialog.touchPadButton.isUp());
    }
}
