/*
 * Unlike the other retries, rebuilds the ShopScene with both onExit and mode taken from the
 * listener's shop.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class ShopWithArgsRetry implements Runnable {
	final ShopGamepadListener listener;

	ShopWithArgsRetry(ShopGamepadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new ShopScene(listener.shop.onExit, listener.shop.mode));
	}
}
