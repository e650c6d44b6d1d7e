/*
 * Same rule as FacebookShareCallback: each run adds one share, and 3000 gold is paid only when the
 * new count is at most 1, so only the first share pays.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class PublishShareCallback implements Runnable {
    final PublishShareTask task;

    PublishShareCallback(PublishShareTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        G.config.shareFacebook.increase(1);
        if (G.config.shareFacebook.get() <= 1) {
            G.config.IncreaseGold(3000);
            task.menu.refreshView();
        }
        if (task.menu.facebookButton != null) {
            task.menu.facebookButton.remove();
        }
        G.configSaver.save();
    }
}
