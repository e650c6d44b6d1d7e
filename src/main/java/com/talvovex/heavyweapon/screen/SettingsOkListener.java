/*
 * OK handler for SettingsDialog. It calls onBack, which switches to MainMenuScene.
 */
package com.talvovex.heavyweapon.screen;

class SettingsOkListener implements Runnable {

    final SettingsDialog dialog;

    SettingsOkListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.onBack();
    }
}
