/*
 * Records one completed share and pays 3000 gold only on the first: a count going from 0 to 1
 * pays, one going from 1 to 2 does not. It then removes the Facebook button and saves the config.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class FacebookShareCallback implements Runnable {
    final MainMenuInputListener listener;

    FacebookShareCallback(MainMenuInputListener menuInputListener) {
        this.listener = menuInputListener;
    }

    @Override
    public void run() {
        G.config.shareFacebook.increase(1);
        if (G.config.shareFacebook.get() <= 1) {
            G.config.IncreaseGold(3000);
            listener.menu.refreshView();
        }
        if (listener.menu.facebookButton != null) {
            listener.menu.facebookButton.remove();
        }
        G.configSaver.save();
    }
}
