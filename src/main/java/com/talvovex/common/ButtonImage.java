/*
 * An on/off switch of the settings: checked is on. A click flips it, shows "ON" or "OFF" and runs
 * the task; setChek sets it without running the task.
 */
package com.talvovex.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class ButtonImage extends TextButton {

	public ButtonImage(TextButtonStyle style, Runnable task) {
		super("OFF", style);
		setProgrammaticChangeEvents(false);
		addListener(new SwitchListener(this, task));
	}

	public void setChek(boolean on) {
		setChecked(on);
		showState();
	}

	/** True while the switch is off. */
	public boolean isUp() {
		return !isChecked();
	}

	void showState() {
		setText(isChecked() ? "ON" : "OFF");
	}

	static class SwitchListener extends ChangeListener {
		final ButtonImage button;
		final Runnable task;

		SwitchListener(ButtonImage button, Runnable task) {
			this.button = button;
			this.task = task;
		}

		@Override
		public void changed(ChangeEvent event, Actor actor) {
			button.showState();
			task.run();
		}
	}
}
