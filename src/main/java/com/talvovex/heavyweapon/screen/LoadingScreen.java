/*
 * Draws the loading scene while resources load. It shows the background under a 60% black overlay,
 * a percentage label, two counter-rotating spinner images centred on the 960x640 view, and a
 * random tip. update turns the spinners and counts down timer. isFinished depends only on that
 * countdown, so the scene stays for about one second of update time.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.R;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.LoadingScene;

public class LoadingScreen extends LoadingScene {

	private Stage stage;
	private Label progressLabel;
	private Image loadingImage;
	private Image loadingRingImage;
	private R.ButtonAtlas buttonAtlas = null;
	/**
	 * Counts down from 1 second by dt in update; isFinished reports true once it reaches 0 or
	 * less.
	 */
	private float timer = 1;

	@Override
	public ResourceSet getResources() {
		// Only these three resources are loaded, because they are the only ones create reads from
		// assets.
		return G.resourceManager.load(
				G.r.bgUI,
				G.r.font20NoStroke,
				G.r.buttonAtlas
		);
	}
	
	@Override
	public void update(float dt) {
		stage.act(dt);

		// Progress is taken as a fraction and rounded to a whole percent; for example, 0.456
		// becomes "46".
		progressLabel.setText(Math.round(getProgress() * 100) + "");

		// The rotation step is per call, not scaled by dt, so the spin speed follows the frame
		// rate. The inner image turns 4 degrees backwards per frame and the ring turns 2 degrees
		// forwards.
		loadingImage.setRotation(loadingImage.getRotation() - 4);

		loadingRingImage.setRotation(loadingRingImage.getRotation() + 2);

		timer -= dt;
	}

	@Override
	public void create() {
		// The atlas must be fetched before building actors, since the overlay and spinner images
		// come from it.
		buttonAtlas = assets.getAtlas(G.r.buttonAtlas);
		
		stage = new Stage(Helper.createViewport());
		
		Image background = new Image(assets.get(G.r.bgUI, Texture.class));
		stage.addActor(background);
		
		Image black = new Image(buttonAtlas.black);
		black.setSize(960, 640);
		black.setColor(1, 1, 1, 0.6f);
		stage.addActor(black);

		Label.LabelStyle labelStyle =	new Label.LabelStyle(assets.get(G.r.font20NoStroke, BitmapFont.class),Color.ORANGE);
		progressLabel = new Label(null, labelStyle);
		progressLabel.setWrap(true);
		progressLabel.setAlignment(Align.center);
		progressLabel.setWidth(960);
		progressLabel.setPosition(0, 265);
		stage.addActor(progressLabel);

		loadingImage = new Image(buttonAtlas.loading);
		// Centres the image on (480, 320), the middle of the 960x640 layout, and sets its origin
		// to its centre so that it rotates in place.
		loadingImage.setPosition(480 - loadingImage.getWidth() / 2,
				320 - (loadingImage.getHeight()) / 2);
		loadingImage.setOrigin(loadingImage.getWidth() / 2,
				loadingImage.getHeight() / 2);
		stage.addActor(loadingImage);

		loadingRingImage = new Image(buttonAtlas.loading2);
		loadingRingImage.setPosition(480 - loadingRingImage.getWidth() / 2,
				320 - (loadingRingImage.getHeight()) / 2);
		loadingRingImage.setOrigin(loadingRingImage.getWidth() / 2,
				loadingRingImage.getHeight() / 2);
		stage.addActor(loadingRingImage);

		// Overrides the earlier y of 265 by centring the label's preferred height on y 320, so the
		// percentage sits inside the spinners.
		progressLabel.setPosition(0, (320 - progressLabel.getPrefHeight()
				/ (float) 2));
		Label.LabelStyle tipStyle =	new Label.LabelStyle(assets.get(G.r.font20NoStroke, BitmapFont.class),Color.WHITE);

		// A tip is picked at random once per scene creation and stays fixed while loading.
		Label labelTip = new Label(G.t.tips[G.rand
				.nextInt(G.t.tips.length)], tipStyle);
		labelTip.setWidth(940);
		labelTip.setWrap(true);
		// With width 940, the label's x is 480 - 470 = 10, leaving a 10-pixel margin on each side.
		labelTip.setPosition(480 - labelTip.getWidth() / 2, 100);
		labelTip.setAlignment(Align.center, Align.center);
		stage.addActor(labelTip);

	}

	@Override
	public void render() {
		stage.draw();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public boolean isFinished() {
		return timer <= 0;
	}
}
