/*
 * Disables the Facebook button and then, only when the config is not yet logged in, starts a MyFb
 * publish whose PublishFacebookCallback finishes the work.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;
import com.talvovex.common.MyFb;

class PublishFacebookTask implements Runnable {
    final MainMenuScene menu;

    PublishFacebookTask(MainMenuScene menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        if (menu.facebookButton != null) {
            menu.facebookButton.setDisabled(true);
        }
        if (!G.config.loggedInFacebook) {
            MyFb.publish(G.codeExecutor, new PublishFacebookCallback(this));
        }
    }
}
