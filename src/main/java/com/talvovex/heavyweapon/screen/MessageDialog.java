/*
 * Shows a modal title and message on a panel over a dimmed screen, with one OK button that runs
 * MessageOkTask. create reads the loaded atlas, background texture and font, then calls
 * buildContent before buildButtons, because the button is placed relative to the panel that
 * buildContent creates. transitionIn drops the panel into view, transitionOut lifts it away, and back closes
 * the dialog.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.R;
import com.talvovex.common.UIFactory;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.ui.action.ActionHelper;

public class MessageDialog extends Scene {

	private Stage stage;
	private Texture bgTexture;
	private R.ButtonAtlas atlas;
	private UIFactory uiFactory;

	private Group panel;
	/**
	 * The constructor overwrites both initial values with its arguments.
	 */
	private String title = "", message = "";

	public MessageDialog(String title, String message) {
		this.title = title;
		this.message = message;
	}

	private void buildButtons() {
		float width = atlas.button_ok[0].getRegionWidth();
		float height = atlas.button_ok[0].getRegionHeight();

	 // The button's drawables come straight from the atlas, with index 0 as the up state and 1 as
	 // the down state.
	 Button button = uiFactory.createButton(
				new TextureRegionDrawable(atlas.button_ok[0]),
				new TextureRegionDrawable(atlas.button_ok[1]),
				new MessageOkTask(this));
		button.setSize(width, height);
		// Puts the button's left edge at the panel's horizontal centre, 25 units above the panel's
		// bottom.
		button.setPosition(panel.getWidth() / 2
				, 25);
		panel.addActor(button);
	}

	/** Create background, title and message */
	private void buildContent() {
		Label label;

		Image image = new Image(atlas.black);
		image.setSize(960, 640);
		// Dims the 960x640 area at 60% alpha, darker than the pause overlay.
		image.setColor(1, 1, 1, 0.6f);
		stage.addActor(image);

		float width = bgTexture.getWidth();
		float height = bgTexture.getHeight();

		panel = new Group();
		panel.setSize(width, height);
		// Uses the same centring as PauseDialog; a 500x300 texture lands at 230,210.
		panel.setPosition(480 - width / 2, 320 - height / 2 + 40);
		stage.addActor(panel);

		image = new Image(bgTexture);
		panel.addActor(image);

		label = new Label(title, uiFactory.labelstyle20nostroke);
		label.setColor(Color.YELLOW);
		// The title is centred by its preferred width with its bottom on the panel's top edge.
		label.setPosition(panel.getWidth() / 2 - label.getPrefWidth() / 2,
				panel.getHeight());
		panel.addActor(label);

		label = new Label(message, uiFactory.labelstyle20nostroke);
		// The message is centred both ways using its preferred size.
		label.setPosition(panel.getWidth() / 2 - label.getPrefWidth() / 2,
				panel.getHeight() / 2 - label.getPrefHeight() / 2);
		panel.addActor(label);
		
	}

	@Override
	public ResourceSet getResources() {
		ResourceList r = new ResourceList();
		r.add(G.r.buttonAtlas);
		// The panel background is the boarSaveMe texture that create reads.
		r.add(G.r.boarSaveMe);
		r.add(G.r.font20NoStroke);
		r.add(G.r.soundClick);

		return G.resourceManager.load(r);
	}

	@Override
	public void update(float delta) {
		stage.act(delta);
	}

	@Override
	public float transitionIn() {
		panel.addAction(ActionHelper.moveFromY(640, 0.5f, Interpolation.exp10Out));
		return 0.5f;
	}

	@Override
	public void create() {
		atlas = assets.getAtlas(G.r.buttonAtlas);
	
		bgTexture = (Texture) assets.get(G.r.boarSaveMe);
		stage = new Stage(Helper.createViewport());
		addInputProcessor(stage);
		uiFactory = new UIFactory(
				(BitmapFont) assets.get(G.r.font20NoStroke),
				assets.get(G.r.soundClick, Sound.class));
		buildContent();
		buildButtons();
	}

	@Override
	public boolean onBack() {
		close();
		return true;
	}

	@Override
	public void render() {
		stage.draw();
	}

	@Override
	public void dispose() {
		// Only the stage is disposed here.
		stage.dispose();

	}

	@Override
	public float transitionOut() {
		// Moves the panel up to y 640 over 0.2 seconds and returns that same duration.
		panel.addAction(ActionHelper.moveTo(panel.getX(), 640, 0.2f,
				Interpolation.exp5In));
		return 0.2f;
	}

}
