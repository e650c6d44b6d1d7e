/*
 * Builds the shared widgets of the scenes from one font and one click sound: buttons that click
 * and run a task, label styles, nine-patch backgrounds and the on/off switch style.
 */
package com.talvovex.common;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class UIFactory {
	private final Sound clickSound;
	public final LabelStyle labelstyle20nostroke;
	public LabelStyle labelstyleButton;

	public UIFactory(BitmapFont font, Sound clickSound) {
		this.clickSound = clickSound;
		labelstyle20nostroke = new LabelStyle(font, Color.WHITE);
	}

	/** A button that plays the click sound and runs the task when clicked while enabled. */
	public Button createButton(Drawable up, Drawable down, Runnable task) {
		Button button = new Button(new Button.ButtonStyle(up, down, null));
		button.addListener(new SoundClickListener(this, button, task));
		return button;
	}

	public void createLabelStyleFontButton(BitmapFont font) {
		labelstyleButton = new LabelStyle(font, Color.WHITE);
	}

	public NinePatchDrawable createNinePatchDrawable(TextureRegion region) {
		return new NinePatchDrawable(new NinePatch(region, 8, 8, 8, 8));
	}

	/** A switch style: checked looks pressed. */
	public TextButtonStyle createTextbuttonStyle(Drawable up, Drawable down, BitmapFont font) {
		TextButtonStyle style = new TextButtonStyle(up, down, down, font);
		style.fontColor = Color.WHITE;
		return style;
	}

	static class SoundClickListener extends ClickListener {
		final UIFactory factory;
		final Button button;
		final Runnable task;

		SoundClickListener(UIFactory factory, Button button, Runnable task) {
			this.factory = factory;
			this.button = button;
			this.task = task;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (button.isDisabled()) {
				return;
			}
			AudioManager.playSound(factory.clickSound);
			task.run();
		}
	}
}
