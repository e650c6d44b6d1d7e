/*
 * When run, passes G.sceneManager.setScene a new ShopScene carrying only the listener's shop onExit and
 * no mode.
 */
package com.talvovex.heavyweapon.screen;

import com.talvovex.common.G;

class NuclearBuyRetry implements Runnable {
	final ShopGamepadListener listener;

	NuclearBuyRetry(ShopGamepadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		G.sceneManager.setScene(new ShopScene(listener.shop.onExit));
	}
}
