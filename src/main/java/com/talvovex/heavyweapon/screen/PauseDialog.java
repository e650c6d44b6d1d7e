/*
 * Provides a pause overlay scene. The constructor turns music off and pauses the LevelShare, and
 * create then builds a dimmed backdrop and a panel with resume, restart and main-menu buttons
 * wired to ResumeTask, RestartTask and MainMenuTask. create reads the assets that getResources
 * loads, so those must be loaded first. With a Moga gamepad, show installs a PauseMogaListener
 * that drives selectedIndex and updateButtonStyles, and onPause and transitionOut remove that listener.
 * transitionIn and transitionOut animate the panel vertically and return their durations.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.AdsHelper;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.R;
import com.talvovex.common.UIFactory;
import com.talvovex.heavyweapon.specific.LevelShare;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.ui.action.ActionHelper;

public class PauseDialog extends Scene {
	private Stage stage;
	private Texture bgTexture;
	private R.ButtonAtlas atlas;
	private UIFactory uiFactory;
	private Group panel;

	/**
	 * Package-visible so the tasks and gamepad listener can unpause the level and read its map
	 * style.
	 */
	LevelShare levelShare;
	private Button resumeButton;
	private Button restartButton;
	private Button mainMenuButton;
	private TextureRegionDrawable resumeUp,resumeDown; 
	private TextureRegionDrawable restartUp,restartDown;
	private TextureRegionDrawable mainMenuUp,mainMenuDown;
	/**
	 * Read by RestartTask and PauseMogaListener to restart a normal level, and advanced by
	 * MissionMogaListener.
	 */
	int missionIndex = 0;
	/**
	 * 0 is resume, 1 restart, 2 main menu; only PauseMogaListener changes it.
	 */
	int selectedIndex = 0;
	
	/** Stores the mission index that a restart of a normal level plays. */
	void updateMission(int missionIndex) {
		this.missionIndex = missionIndex;
	}

	public PauseDialog(int missionIndex, LevelShare levelShare) {

		this.missionIndex = missionIndex;
		this.levelShare = levelShare;
		// Music and the level are halted in the constructor, before create runs, so the game stops
		// as soon as the dialog exists.
		AudioManager.toogleMusic(false);
		this.levelShare.setPause(true);
	}

	/** Create background */
	private void buildBackground() {
		Image image = new Image(atlas.black);
		// A 960x640 black image at 40% alpha dims everything behind the panel.
		image.setSize(960, 640);
		image.setColor(1, 1, 1, 0.4f);
		stage.addActor(image);


		float width = bgTexture.getWidth();
		float height = bgTexture.getHeight();

		panel = new Group();
		panel.setSize(width, height);
		// The panel is centred on 480,320 and raised 40 units; a 400x300 texture places it at
		// 280,210.
		panel.setPosition(480 - width / 2, 320 - height / 2 + 40);
		stage.addActor(panel);

		image = new Image(bgTexture);
		panel.addActor(image);

	}

	private void buildButtons() {
		float tempX;
		float width,height;

		width = atlas.button_resume[0].getRegionWidth();
		height = atlas.button_resume[0].getRegionHeight();
		this.resumeUp = new TextureRegionDrawable(atlas.button_resume[0]);
		this.resumeDown = new TextureRegionDrawable(atlas.button_resume[1]);
		resumeButton = uiFactory.createButton(resumeUp, resumeDown,new ResumeTask(this));
		resumeButton.setSize(width, height);
		// Resume is centred horizontally with its bottom at the panel's mid-height.
		resumeButton.setPosition(panel.getWidth()/2 - resumeButton.getWidth()/2, panel.getHeight()/2);
		panel.addActor(resumeButton);
		
		// Restart and main menu form a row 10 units below resume, starting 30 units left of
		// resume's x, with main menu placed right against restart's right edge.
		tempX = resumeButton.getX() - 30;
		
		width = atlas.button_restart[0].getRegionWidth();
		height = atlas.button_restart[0].getRegionHeight();
		this.restartUp = new TextureRegionDrawable(atlas.button_restart[0]);
		this.restartDown = new TextureRegionDrawable(atlas.button_restart[1]);
		restartButton = uiFactory.createButton(restartUp, restartDown,new RestartTask(this));
		restartButton.setSize(width, height);
		restartButton.setPosition(tempX, panel.getHeight()/2 - restartButton.getHeight() - 10);
		panel.addActor(restartButton);
		
		
		
		width = atlas.button_main_game[0].getRegionWidth();
		height = atlas.button_main_game[0].getRegionHeight();
		this.mainMenuUp = new TextureRegionDrawable(atlas.button_main_game[0]);
		this.mainMenuDown = new TextureRegionDrawable(atlas.button_main_game[1]);
		mainMenuButton = uiFactory.createButton(mainMenuUp, mainMenuDown, new MainMenuTask(this));
		mainMenuButton.setSize(width, height);
		mainMenuButton.setPosition(tempX + restartButton.getWidth(), panel.getHeight()/2 - mainMenuButton.getHeight() - 10);
		panel.addActor(mainMenuButton);
	}

	@Override
	public ResourceSet getResources() {
		ResourceList r = new ResourceList();
		r.add(G.r.buttonAtlas);
		r.add(G.r.boarPause);
		r.add(G.r.soundClick);
		r.add(G.r.font20NoStroke);
		return G.resourceManager.load(r);
	}

	@Override
	public void update(float delta) {
		stage.act(delta);
	}
	
	/**
	 * Resets the old button and then highlights the new one by swapping its up and down drawables;
	 * an index outside 0 to 2, such as -1, matches no case and is skipped, and when old equals new
	 * the reset runs first so the button ends highlighted.
	 */
	public void updateButtonStyles(int oldIndex, int newIndex) {
		
		switch (oldIndex) {
		case 0: //resume
			resumeButton.getStyle().up = resumeUp;
			resumeButton.getStyle().down = resumeDown;
			break;
		case 1: //retry
			restartButton.getStyle().up = restartUp;
			restartButton.getStyle().down = restartDown;
			break;
		case 2: //Main menu
			mainMenuButton.getStyle().up = mainMenuUp;
			mainMenuButton.getStyle().down = mainMenuDown;
			break;
		}
		
		switch (newIndex) {
		case 0:
			resumeButton.getStyle().up = resumeDown;
			resumeButton.getStyle().down = resumeUp;
			break;
		case 1:
			restartButton.getStyle().up = restartDown;
			restartButton.getStyle().down = restartUp;
			break;
		case 2:
			mainMenuButton.getStyle().up = mainMenuDown;
			mainMenuButton.getStyle().down = mainMenuUp;
			break;
		}
	}

	@Override
	public float transitionIn() {
		// Slides the panel down from y 640, and the returned 0.5 matches the action's duration.
		panel.addAction(ActionHelper.moveFromY(640, 0.5f, Interpolation.exp10Out));
		return 0.5f;
	}

	@Override
	public void create() {
		atlas = assets.getAtlas(G.r.buttonAtlas);
	
		bgTexture = (Texture) assets.get(G.r.boarPause);
		stage = new Stage(Helper.createViewport());
		addInputProcessor(stage);
		uiFactory = new UIFactory(
				(BitmapFont) assets.get(G.r.font20NoStroke),
				assets.get(G.r.soundClick, Sound.class));
		buildBackground();
		buildButtons();
		// Ads are evaluated once the dialog is built, and dispose hides them all again.
		AdsHelper.calculateToShowAds();
	}

	@Override
	public boolean onBack() {
		// The back key leaves the dialog as resume does, so the level goes on.
		levelShare.setPause(false);
		close();
		return true;
	}

	@Override
	public void render() {
		stage.draw();
	}

	@Override
	public void onPause() {
		// Clearing the listener stops gamepad input from reaching this dialog while it is paused.
		G.flatformNative.setMogaListener(null);
	}

	@Override
	public void dispose() {
		stage.dispose();

		AdsHelper.hideAllAds();
	}

	@Override
	public void show() {
		if(G.isMoga){
			G.flatformNative.setMogaListener(new PauseMogaListener(this));
			// Highlights resume to match the initial selectedIndex of 0.
			resumeButton.getStyle().up = resumeDown;
			resumeButton.getStyle().down = resumeUp;
		}
	}

	@Override
	public float transitionOut() {
		// The listener is cleared before the panel moves, so gamepad presses cannot fire actions
		// while the dialog slides out.
		G.flatformNative.setMogaListener(null);
		panel.addAction(ActionHelper.moveTo(panel.getX(), 640, 0.2f,
				Interpolation.exp5In));
		return 0.2f;
	}
}
