/*
 * Purchase callback. It reaches the shop through the originating click listener and passes the
 * reward of items[itemIndex], saved at click time, to onPurchaseSuccess.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.NativeFlatform;

class ShopPurchaseListener implements NativeFlatform.InputResultPurchase {

    final ShopItemClickListener click;

    private final int itemIndex;

    ShopPurchaseListener(ShopItemClickListener click, int itemIndex) {
        this.click = click;
        this.itemIndex = itemIndex;
    }

    @Override
    public void purchase(String id) {
        click.shop.onPurchaseSuccess(click.shop.items[itemIndex].getReward());
    }
}
