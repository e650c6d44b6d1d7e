/*
 * Click handler for the music checkbox. It plays the click sound, then stores the inverse of
 * musicButton.isUp() as the music setting.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;

class MusicToggleListener implements Runnable {

    final SettingsDialog dialog;

    MusicToggleListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        AudioManager.playSound(dialog.assets.get(G.r.soundClick, Sound.class));
        G.config.setMusicEnable(!dialog.musicButton.isUp());
    }
}
