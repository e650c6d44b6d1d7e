/*
 * Runnable that only calls animateGuns on the scene it was given.
 */
package com.talvovex.heavyweapon.screen;

class AnimateGunsTask implements Runnable {
    final MainMenuScene menu;

    AnimateGunsTask(MainMenuScene menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.animateGuns();
    }
}
