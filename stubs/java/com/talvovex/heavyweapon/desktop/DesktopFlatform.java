/*
 * Stand-in for the native platform services on the desktop: analytics go to the log, store pages
 * open in the browser, yes/no questions use a Swing dialog, and billing answers unpaid (it logs and
 * never calls back). As the Moga gamepad stand-in it reads keys before the scenes do: arrows are
 * the D-pad, Z/Enter A, X B, C X, V Y, Space Start.
 */
package com.talvovex.heavyweapon.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.talvovex.common.NativeFlatform;
import com.talvovex.common.RunSpecific;

import javax.swing.JOptionPane;

public class DesktopFlatform extends NativeFlatform implements InputProcessor {
	private MogaListener mogaListener;

	public DesktopFlatform() {
		platform = RunSpecific.Platform.Desktop;
	}

	@Override
	public void analytic(String event, String key, int value) {
		Gdx.app.log("Analytics", event + " " + key + "=" + value);
	}

	@Override
	public void analytic(String event, String key, String value) {
		Gdx.app.log("Analytics", event + " " + key + "=" + value);
	}

	@Override
	public void moreGame(String url) {
		Gdx.net.openURI(url);
	}

	@Override
	public void onExit() {
		Gdx.app.exit();
	}

	@Override
	public void purchase(String productId, InputResultPurchase result) {
		Gdx.app.log("Billing", "purchase of " + productId + " not paid");
	}

	@Override
	public void setMogaListener(MogaListener listener) {
		mogaListener = listener;
	}

	/** Asks on its own thread so the game goes on drawing; a yes runs onYes on the game thread. */
	@Override
	public void showDialogYesNo(String title, String message, String yes, String no, Runnable onYes) {
		Thread thread = new Thread(new DialogTask(title, message, yes, no, onYes));
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public boolean keyDown(int keycode) {
		return gamepadKey(keycode, true);
	}

	@Override
	public boolean keyUp(int keycode) {
		return gamepadKey(keycode, false);
	}

	private boolean gamepadKey(int keycode, boolean down) {
		MogaListener l = mogaListener;
		if (l == null) {
			return false;
		}
		switch (keycode) {
		case Keys.UP:
			if (down) l.onDPadUpDown(); else l.onDPadUpUp();
			return true;
		case Keys.DOWN:
			if (down) l.onDPadDownDown(); else l.onDPadDownUp();
			return true;
		case Keys.LEFT:
			if (down) l.onDPadLeftDown(); else l.onDPadLeftUp();
			return true;
		case Keys.RIGHT:
			if (down) l.onDPadRightDown(); else l.onDPadRightUp();
			return true;
		case Keys.Z:
		case Keys.ENTER:
			if (down) l.onButtonADown(); else l.onButtonAUp();
			return true;
		case Keys.X:
			if (down) l.onButtonBDown(); else l.onButtonBUp();
			return true;
		case Keys.C:
			if (down) l.onButtonXDown(); else l.onButtonXUp();
			return true;
		case Keys.V:
			if (down) l.onButtonYDown(); else l.onButtonYUp();
			return true;
		case Keys.SPACE:
			if (down) l.onButtonStartDown(); else l.onButtonStartUp();
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	static class DialogTask implements Runnable {
		final String title, message, yes, no;
		final Runnable onYes;

		DialogTask(String title, String message, String yes, String no, Runnable onYes) {
			this.title = title;
			this.message = message;
			this.yes = yes;
			this.no = no;
			this.onYes = onYes;
		}

		@Override
		public void run() {
			Object[] options = { yes, no };
			int answer = JOptionPane.showOptionDialog(null, message, title, JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options, yes);
			if (answer == JOptionPane.YES_OPTION && onYes != null) {
				Gdx.app.postRunnable(onYes);
			}
		}
	}
}
