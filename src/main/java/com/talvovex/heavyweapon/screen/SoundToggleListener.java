/*
 * Click handler for the sound checkbox. It plays the click sound, then stores the inverse of
 * soundButton.isUp() as the sound setting.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;

class SoundToggleListener implements Runnable {

    final SettingsDialog dialog;

    SoundToggleListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        AudioManager.playSound(dialog.assets.get(G.r.soundClick, Sound.class));
        G.config.setSoundEnable(!dialog.soundButton.isUp());
    }
}
