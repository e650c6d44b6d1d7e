/*
 * Listener on the friend list's stage: the back key (BACK or ESCAPE) or a tap closes the list.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class FriendListBackListener extends InputListener {
	final FriendListScreen screen;

	FriendListBackListener(FriendListScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean keyDown(InputEvent event, int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			screen.onBack();
			return true;
		}
		return false;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		screen.onBack();
		return true;
	}
}
