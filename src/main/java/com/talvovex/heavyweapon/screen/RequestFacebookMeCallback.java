/*
 * Mirrors FacebookLoginCallback: the loggedInFacebook check lets only the first login send
 * progress and pay 3000 gold, so a second run only removes the button and saves the config.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;
import com.talvovex.common.MyFb;

class RequestFacebookMeCallback implements Runnable {
    final RequestFacebookMeTask task;

    RequestFacebookMeCallback(RequestFacebookMeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!G.config.loggedInFacebook) {
            G.config.loggedInFacebook = true;
            MyFb.sendProgress(G.codeExecutor);
            MyFb.updateFriendsProgress(G.codeExecutor, true);
            G.config.IncreaseGold(3000);
            task.menu.refreshView();
        }
        if (task.menu.facebookButton != null) {
            task.menu.facebookButton.remove();
        }
        G.configSaver.save();
    }
}
