/*
 * Touch listener of the about screen's scroll pane: a touch holds the auto-scroll, and the
 * release lets it go on.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ScrollListener extends InputListener {
	final AboutScreen screen;

	ScrollListener(AboutScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		screen.scrollEnabled = false;
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		screen.scrollEnabled = true;
	}
}
