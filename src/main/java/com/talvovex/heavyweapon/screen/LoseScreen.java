/*
 * Shows the level-failed board: a dim overlay, a board texture with three stars, kill and gold
 * stats from the LevelShare, and play-again, upgrade and main-game buttons, along with a lose
 * particle effect and sound. The constructor runs first, completing every configured mission,
 * clearing particles and switching music off. create then builds the UI in a fixed order, because
 * the stars, label and buttons are placed relative to the boardGroup made by addBoard.
 * selectedIndex is shared with LoseScreenMogaListener, which moves it and calls highlightButton.
 * The board slides in on transitionIn and leaves upward on transitionOut.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.talvovex.common.AdsHelper;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.R;
import com.talvovex.common.UIFactory;
import com.talvovex.heavyweapon.specific.AnimatedSprite;
import com.talvovex.heavyweapon.specific.LevelShare;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.ui.action.ActionHelper;

public class LoseScreen extends Scene {

	/**
	 * Taken from share.getMapCurrent(); it is sent with the analytics event and lets the Moga
	 * listener restart the same level.
	 */
	int levelIndex = 0;
	/**
	 * Controller focus: 0 is play again, 1 is upgrade and 2 is main game. It starts at 0, which
	 * matches the highlight that show applies.
	 */
	int selectedIndex = 0;

	/**
	 * Package-visible so that UpgradeButtonAction and the Moga listener can read the game mode.
	 */
	LevelShare levelShare;

	private Stage stage;

	private R.ButtonAtlas atlas;
	private Texture boardTexture;
	private Group boardGroup;

	private AnimatedSprite upgradeSprite;

	private Button playAgainButton;
	private Button mainGameButton;
	private Button upgradeButton;

	/**
	 * Each button's normal up and down drawables are kept so that highlightButton can swap them
	 * and later put them back.
	 */
	private TextureRegionDrawable playAgainUp;
	private TextureRegionDrawable playAgainDown;
	private TextureRegionDrawable mainGameUp;
	private TextureRegionDrawable mainGameDown;
	private TextureRegionDrawable upgradeUp;
	private TextureRegionDrawable upgradeDown;

	private UIFactory uiFactory;

	public LoseScreen(LevelShare share) {
		this.levelIndex = share.getMapCurrent();
		this.levelShare = share;
		// Calls Helper.completeMission for every entry of G.config.getDataMission(), reading the
		// array again on each pass.
		for (int i = 0; i < G.config.getDataMission().length; i++) {
			Helper.completeMission(G.config.getDataMission()[i]);
		}
		G.effManager.removeParticleAll();
		AudioManager.toogleMusic(false);
	}

	@Override
	public ResourceSet getResources() {
		ResourceList assetPreloader = new ResourceList();
		assetPreloader.add(G.r.buttonAtlas);
		assetPreloader.add(G.r.boardLose);
		assetPreloader.add(G.r.font20NoStroke);
		assetPreloader.add(G.r.fontButton);
		assetPreloader.add(G.r.soundClick);
		assetPreloader.add(G.r.soundLose);
		assetPreloader.add(G.r.eff_lose);
		return G.resourceManager.load(assetPreloader);
	}

	@Override
	public void update(float delta) {
		stage.act(delta);
		// The effect manager is not part of the stage, so it is advanced here and drawn separately
		// in render.
		G.effManager.update(delta);
	}

	/**
	 * The dim layer covers the full 960x640 view, and the board group matches the texture size,
	 * centred horizontally at y 200. With a 600 px board, x = 480 - 300 = 180; Texture widths are
	 * ints, so odd widths round down.
	 */
	private void addBoard() {
		Image dimImage = new Image(atlas.black);
		dimImage.setSize(960, 640);
		dimImage.setColor(1, 1, 1, 0.60f);
		stage.addActor(dimImage);

		boardGroup = new Group();
		boardGroup.setSize(boardTexture.getWidth(), boardTexture.getHeight());
		boardGroup.setPosition(960 / 2 - boardTexture.getWidth() / 2, 200);
		stage.addActor(boardGroup);

		Image image = new Image(boardTexture);
		boardGroup.addActor(image);
	}

	/**
	 * All positions are relative to boardGroup: play again is centred at y 70, main game starts 40
	 * px right of centre and upgrade sits at x 130, both at y -5.
	 */
	private void addButtons() {
		playAgainUp = new TextureRegionDrawable(atlas.button_play_again[0]);
		playAgainDown = new TextureRegionDrawable(atlas.button_play_again[1]);
		playAgainButton = uiFactory.createButton(playAgainUp, playAgainDown,
				new PlayAgainButtonAction(this));
		playAgainButton.setPosition(
				(boardTexture.getWidth() - playAgainButton.getWidth()) / 2, 70);
		boardGroup.addActor(playAgainButton);

		mainGameUp = new TextureRegionDrawable(atlas.button_main_game[0]);
		mainGameDown = new TextureRegionDrawable(atlas.button_main_game[1]);
		mainGameButton = uiFactory.createButton(mainGameUp, mainGameDown,
				new MainGameButtonAction(this));
		mainGameButton.setPosition(40 + boardTexture.getWidth() / 2, -5);
		boardGroup.addActor(mainGameButton);

		upgradeUp = new TextureRegionDrawable(atlas.button_upgrade[0]);
		upgradeDown = new TextureRegionDrawable(atlas.button_upgrade[1]);
		upgradeButton = uiFactory.createButton(upgradeUp, upgradeDown,
				new UpgradeButtonAction(this));
		upgradeButton.setPosition(130, -5);
		boardGroup.addActor(upgradeButton);

		// Built from the same frames as the upgrade button and placed at the same spot, so it is
		// drawn over that button.
		upgradeSprite = new AnimatedSprite(atlas.button_upgrade);
		upgradeSprite.animate(0.5f);
		upgradeSprite.setPosition(130, -5);
		boardGroup.addActor(upgradeSprite);
	}

	private void addStatsLabel() {
		Label label;
		// Endless mode has no total to show, so it prints only the kill count; other modes print
		// killed/total.
		if (levelShare.getStyleMap() == GameLevelScene.GameMode.ENLESS) {

			String statString = new StringBuilder("Killed ")
					.append(levelShare.getKilledEnimy()).append("\n")
					.append("Gold ")
					.append(levelShare.getGoldCollectPlayLevel()).toString();

			label = new Label(statString, uiFactory.labelstyle20nostroke);
		} else {
			String statString = new StringBuilder("Killed ")
					.append(levelShare.getKilledEnimy()).append("/")
					.append(levelShare.getTotalEnimy()).append("\n")
					.append("Gold ")
					.append(levelShare.getGoldCollectPlayLevel()).toString();
			label = new Label(statString, uiFactory.labelstyle20nostroke);
		}
		// A fixed width of 200 with wrapping and centre alignment (1) keeps both lines centred; x
		// = boardWidth / 2 - 100.
		label.setWidth(200);
		label.setWrap(true);
		label.setAlignment(Align.center, Align.center);

		label.setPosition(boardGroup.getWidth() / 2 - label.getWidth() / 2, 160);
		boardGroup.addActor(label);
	}

	/**
	 * Always three copies of stars[1]. With a 60 px star on a 600 px board, start = 300 - 100 =
	 * 200, so the stars sit at x 220, 280 and 340, 25 px above the board's vertical middle.
	 */
	private void addStars() {
		int starNumbers = 3;
		// get stars img
		float startingPosition = boardGroup.getWidth() / 2
				- ((atlas.stars[1].getRegionWidth() + 40));
		for (int i = 0; i < starNumbers; i++) {
			Image starImage = new Image(atlas.stars[1]);
			starImage.setPosition(
					atlas.stars[1].getRegionWidth() * i + startingPosition + 20,
					boardGroup.getHeight() / 2 + 25);
			boardGroup.addActor(starImage);
		}
	}

	@Override
	public void create() {
		// The atlas and board texture must come before addBoard, which sizes the group from the
		// texture; the stars, label and buttons all need boardGroup to exist.
		atlas = assets.getAtlas(G.r.buttonAtlas);
		boardTexture = (Texture) assets.get(G.r.boardLose);
		stage = new Stage(Helper.createViewport());
		addInputProcessor(stage);
		uiFactory = new UIFactory((BitmapFont) assets.get(G.r.font20NoStroke),
				assets.get(G.r.soundClick, Sound.class));
		addBoard();
		addStars();
		addStatsLabel();
		addButtons();

		// Registers the effect under the name "eff_lose" and then plays two copies at (260,300)
		// and (700,300). render draws the effects after the stage, so they appear on top of the
		// board.
		G.effManager.addParticle("eff_lose", (ParticleEffect) assets.get(G.r.eff_lose));
		G.effManager.playEffect("eff_lose", 260, 300);
		G.effManager.playEffect("eff_lose", 700, 300);

		AudioManager.playSound(assets.get(G.r.soundLose, Sound.class));

		G.flatformNative.analytic("lose_level", "level_index", levelIndex);

		AdsHelper.calculateToShowAds();
	}

	/**
	 * Consumes the back key without closing, so the player must pick one of the buttons.
	 */
	@Override
	public boolean onBack() {
		return true;
	}

	@Override
	public void render() {
		stage.draw();
		G.effManager.render();
	}

	@Override
	public void dispose() {
		this.stage.dispose();
		AdsHelper.hideAllAds();
	}

	/**
	 * Swapping up and down makes the focused button show its pressed frame at rest. The old button
	 * is restored first, so when lastIndex equals currentIndex the button ends up highlighted.
	 * Indices outside 0–2 change nothing.
	 */
	public void highlightButton(int lastIndex, int currentIndex) {
		// un-highlight button lastIndex
		switch (lastIndex) {
			case 0:
				playAgainButton.getStyle().up = playAgainUp;
				playAgainButton.getStyle().down = playAgainDown;
				break;
			case 1:
				upgradeButton.getStyle().up = upgradeUp;
				upgradeButton.getStyle().down = upgradeDown;
				break;
			case 2:
				mainGameButton.getStyle().up = mainGameUp;
				mainGameButton.getStyle().down = mainGameDown;
				break;
		}

		// highlight button currentIndex
		switch (currentIndex) {
			case 0:
				playAgainButton.getStyle().up = playAgainDown;
				playAgainButton.getStyle().down = playAgainUp;
				break;
			case 1:
				upgradeButton.getStyle().up = upgradeDown;
				upgradeButton.getStyle().down = upgradeUp;
				break;
			case 2:
				mainGameButton.getStyle().up = mainGameDown;
				mainGameButton.getStyle().down = mainGameUp;
				break;
		}
	}

	@Override
	public float transitionIn() {
		boardGroup.addAction(ActionHelper.moveFromY(640, 0.5f, Interpolation.exp10Out));
		// Returns the same 0.5 s that the slide-in action lasts.
		return 0.5f;
	}

	@Override
	public float transitionOut() {
		// The listener is cleared before the slide-out, so controller presses stop reaching this
		// screen while it leaves.
		G.flatformNative.setMogaListener(null);
		boardGroup.addAction(ActionHelper.moveTo(boardGroup.getX(), 640, 0.2f,
				Interpolation.exp5In));
		return 0.2f;
	}

	@Override
	public void show() {
		if (G.isMoga) {
			G.flatformNative.setMogaListener(new LoseScreenMogaListener(this));
			// Highlights play again so the visible focus matches selectedIndex 0 for controller
			// users.
			playAgainButton.getStyle().up = playAgainDown;
			playAgainButton.getStyle().down = playAgainUp;
		}
	}

	@Override
	public void onPause() {
		G.flatformNative.setMogaListener(null);
	}

}
