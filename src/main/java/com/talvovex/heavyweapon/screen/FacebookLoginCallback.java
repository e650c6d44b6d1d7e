/*
 * Finishes a Facebook login. On the first success it marks the config logged in, sends progress,
 * updates friends' progress, adds 3000 gold and refreshes the menu. The button is removed and the
 * config saved either way.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;
import com.talvovex.common.MyFb;

class FacebookLoginCallback implements Runnable {
    final MainMenuInputListener listener;

    FacebookLoginCallback(MainMenuInputListener menuInputListener) {
        this.listener = menuInputListener;
    }

    @Override
    public void run() {
        if (!G.config.loggedInFacebook) {
            G.config.loggedInFacebook = true;
            MyFb.sendProgress(G.codeExecutor);
            MyFb.updateFriendsProgress(G.codeExecutor, true);
            G.config.IncreaseGold(3000);
            listener.menu.refreshView();
        }
        if (listener.menu.facebookButton != null) {
            listener.menu.facebookButton.remove();
        }
        G.configSaver.save();
    }
}
