/*
 * Click handler for the vibration checkbox. It plays the click sound, then stores the inverse of
 * vibrateButton.isUp() as the vibration setting.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;

class VibrateToggleListener implements Runnable {

    final SettingsDialog dialog;

    VibrateToggleListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        AudioManager.playSound(dialog.assets.get(G.r.soundClick, Sound.class));
        G.config.setVibrateEnable(!dialog.vibrateButton.isUp());
    }
}
