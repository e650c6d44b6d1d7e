/*
 * Close handler for ShopScreen. It runs the same path as pressing back.
 */
package com.talvovex.heavyweapon.screen;

class ShopCloseListener implements Runnable {

    final ShopScreen shop;

    ShopCloseListener(ShopScreen shop) {
        this.shop = shop;
    }

    @Override
    public void run() {
        shop.onBack();
    }
}
