/*
 * Disables the Facebook button, then calls MyFb.requestMe with a RequestFacebookMeCallback, which
 * removes the button when it runs.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;
import com.talvovex.common.MyFb;

class RequestFacebookMeTask implements Runnable {
    final MainMenuScene menu;

    RequestFacebookMeTask(MainMenuScene menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        if (menu.facebookButton != null) {
            menu.facebookButton.setDisabled(true);
        }
        MyFb.requestMe(G.codeExecutor, new RequestFacebookMeCallback(this));
    }
}
