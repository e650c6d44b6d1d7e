/*
 * Disables the Facebook button and starts a MyFb publish with no login check; PublishShareCallback
 * counts the share when it runs.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;
import com.talvovex.common.MyFb;

class PublishShareTask implements Runnable {
    final MainMenuScene menu;

    PublishShareTask(MainMenuScene menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        if (menu.facebookButton != null) {
            menu.facebookButton.setDisabled(true);
        }
        MyFb.publish(G.codeExecutor, new PublishShareCallback(this));
    }
}
