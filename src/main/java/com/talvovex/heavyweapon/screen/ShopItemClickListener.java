/*
 * Starts a platform purchase for the shop item at itemIndex and logs a shop_item_click event with
 * the item's name. ShopPurchaseListener grants the reward when purchase is called back.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class ShopItemClickListener implements Runnable {

    final ShopScreen shop;

    private final int itemIndex;

    ShopItemClickListener(ShopScreen shop, int itemIndex) {
        this.shop = shop;
        this.itemIndex = itemIndex;
    }

    @Override
    public void run() {
        G.flatformNative.purchase(shop.items[itemIndex].getProductId(),
                new ShopPurchaseListener(this, itemIndex));
        G.flatformNative.analytic("shop_item_click", "item_name", shop.items[itemIndex].name);
    }
}
