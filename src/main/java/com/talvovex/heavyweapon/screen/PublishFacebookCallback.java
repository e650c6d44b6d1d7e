/*
 * Completes the publish from PublishFacebookTask: on every run it sets loggedInFacebook and adds
 * 3000 gold without checking the earlier flag, then refreshes the view, removes the button and
 * saves.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class PublishFacebookCallback implements Runnable {
    final PublishFacebookTask task;

    PublishFacebookCallback(PublishFacebookTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        G.config.loggedInFacebook = true;
        G.config.IncreaseGold(3000);
        task.menu.refreshView();
        if (task.menu.facebookButton != null) {
            task.menu.facebookButton.remove();
        }
        G.configSaver.save();
    }
}
