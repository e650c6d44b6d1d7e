/*
 * Runnable that asks G.flatformNative to open the developer store page through moreGame; the
 * stored menu is never read.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class OpenDeveloperPageTask implements Runnable {
    final MainMenuScene menu;

    OpenDeveloperPageTask(MainMenuScene menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        G.flatformNative.moreGame("https://play.google.com/store/apps/developer?id=Example+Games");
    }
}
