/*
 * Modal victory screen. The constructor records progress (next level unlocked, missions completed,
 * config saved) and silences effects and music. create() then builds a dimmed backdrop and a board
 * group holding stars, a kill/gold label and two buttons, and adds victory particles. The board
 * group animates in and out through transitionIn and transitionOut. With a Moga controller, show() installs
 * a VictoryMogaListener, which changes selectedIndex and calls updateSelection to move the
 * highlight. transitionOut and onPause both remove that listener again.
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
import com.talvovex.common.MyFb;
import com.talvovex.common.R;
import com.talvovex.common.UIFactory;
import com.talvovex.heavyweapon.specific.LevelShare;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.ui.action.ActionHelper;

public class VictoryScreen2 extends Scene {
	private Stage stage;
	private Group content;

	private Texture boardTexture;

	private TextureRegionDrawable continueDown;
	private TextureRegionDrawable continueUp;
	private TextureRegionDrawable mainDown;
	private TextureRegionDrawable mainUp;

	private UIFactory uiFactory;
	private R.ButtonAtlas buttonAtlas;

	private Button continueButton;
	private Button mainButton;

	private int levelIndex = 0;

	/**
	 * Highlighted controller choice: 0 is continue and 1 is main menu. It is package-visible so
	 * VictoryMogaListener can change it.
	 */
	int selectedIndex = 0;

	private LevelShare levelShare;

	public VictoryScreen2(int levelIndex, LevelShare levelShare) {
		this.levelIndex = levelIndex;
		this.levelShare = levelShare;

		// Progress is only recorded when this is not the first game; the config save at the end
		// runs either way.
		if (!G.config.isFirstPlayGame()) {
			// mo khoa map ke tiep
			if (G.config.isLockLevel(levelIndex + 1)) {
				G.config.setLockLevel(levelIndex + 1, false);
			}
			// tang time choi game
			G.config.increaseTimeCompleteMap();

			// hoan thanh nhiem vu trong thong ke
			for (int i = 0; i < G.config.getDataMission().length; i++) {
				Helper.completeMission(G.config.getDataMission()[i]);
			}
		}

		// stop all the effect
		G.effManager.removeParticleAll();

		// stop music
		AudioManager.toogleMusic(false);
		G.configSaver.save();
	}

	private void createBoard() {
		// add ban mo
		Image blackImage = new Image(buttonAtlas.black);
		// A 960x640 black image at 60% alpha dims the whole stage behind the board.
		blackImage.setSize(960, 640);
		blackImage.setColor(1, 1, 1, 0.6f);
		stage.addActor(blackImage);
		// add board
		content = new Group();
		content.setSize(boardTexture.getWidth(), boardTexture.getHeight());
		// Centres the board on a 960-wide stage, e.g. a 600-wide board lands at x = 180. Later
		// children are placed relative to this group, so createBoard must run before the other
		// create steps.
		content.setPosition(480 - boardTexture.getWidth() / 2, 150);
		stage.addActor(content);

		Image board = new Image(boardTexture);
		content.addActor(board);

	}

	private void createButtons() {
		continueUp = new TextureRegionDrawable(buttonAtlas.buttoncontinues[0]);
		continueDown = new TextureRegionDrawable(
				buttonAtlas.buttoncontinues[1]);
		continueButton = uiFactory.createButton(continueUp, continueDown,
				new ContinueRunnable(this));
		continueButton.setPosition(
				(boardTexture.getWidth() - continueButton.getWidth()) / 2, 70);
		content.addActor(continueButton);

		mainUp = new TextureRegionDrawable(buttonAtlas.button_main_game[0]);
		mainDown = new TextureRegionDrawable(buttonAtlas.button_main_game[1]);
		mainButton = uiFactory.createButton(mainUp, mainDown, new MainMenuRunnable(this));

		mainButton.setPosition((boardTexture.getWidth() / 2)
				- (mainButton.getWidth() / 2), -5);
		content.addActor(mainButton);
	}

	private void createStatsLabel() {
		Label statsLabel = null;
		// In ENLESS mode the label omits the enemy total; other modes print killed/total. Gold
		// collected goes on a second line either way.
		if (levelShare.getStyleMap() == GameLevelScene.GameMode.ENLESS) {
			statsLabel = new Label(
					"Killed "
							+ levelShare.getKilledEnimy()
							+ "\n"
							+ "Gold "
							+ levelShare.getGoldCollectPlayLevel(),
					uiFactory.labelstyle20nostroke);
		} else {
			statsLabel = new Label(
					"Killed "
							+ levelShare.getKilledEnimy()
							+ "/"
							+ levelShare.getTotalEnimy()
							+ "\n"
							+ "Gold "
							+ levelShare.getGoldCollectPlayLevel(),
					uiFactory.labelstyle20nostroke);
		}

		statsLabel.setWidth(250);
		statsLabel.setWrap(true);
		statsLabel.setAlignment(Align.center, Align.center);
		statsLabel.setPosition(content.getWidth() / 2 - statsLabel.getWidth()
				/ 2, 150);
		content.addActor(statsLabel);
	}

	private void createStars() {

		// Three star slots 80 px apart, with the middle one centred on the board.
		int x = (boardTexture.getWidth() - buttonAtlas.stars[0]
				.getRegionWidth()) / 2;
		int starsX[] = new int[] { x - 80, x, x + 80 };

		// Float division keeps the fraction: 45 of 50 kills gives 90, which is 2 stars, and 10 of
		// 50 gives 20, which is 1 star. A total of 0 yields NaN or infinity, and the int cast
		// turns these into 0 or Integer.MAX_VALUE.
		int percentComplete = (int) (levelShare.getKilledEnimy() * 1.0f
				/ levelShare.getTotalEnimy() * 100);

		int starlevel = 0;
		if (percentComplete >= 98) {
			starlevel = 3;
		} else if (percentComplete >= 80) {
			starlevel = 2;
		} else {
			starlevel = 1;
		}

		// This runs before create() clears the first-game flag, so a first-game win never stores
		// stars. Otherwise only an improvement on the saved star level is written and saved.
		if (!G.config.isFirstPlayGame()) {
			if (starlevel > G.config.getStarLevel(levelIndex)) {
				G.config.setStarLevel(levelIndex, starlevel);
				G.configSaver.save();
			}
		}

		for (int i = 0; i <= 2; i++) {
			// Earned slots get a filled star that starts at 10x scale around its centre and
			// shrinks to normal size in 0.3 s. The remaining slots show the empty star image.
			if (i <= starlevel - 1) {
				Image star = new Image(buttonAtlas.stars[0]);
				star.setPosition(starsX[i], 220);
				star.setOrigin(star.getWidth() / 2, star.getHeight() / 2);
				star.setScale(10);
				star.addAction(ActionHelper.sequence(ActionHelper.scaleTo(1, 1, 0.3f)));
				content.addActor(star);
			} else {
				Image star = new Image(buttonAtlas.stars[1]);
				star.setPosition(starsX[i], 220);
				content.addActor(star);
			}
		}

	}

	@Override
	public ResourceSet getResources() {
		ResourceList resources = new ResourceList();
		resources.add(G.r.buttonAtlas);
		resources.add(G.r.boardVictory);

		resources.add(G.r.font20NoStroke);

		resources.add(G.r.soundClick);
		resources.add(G.r.soundWin);
		resources.add(G.r.eff_victory);

		// This list must include every asset that create() reads through resources.
		return G.resourceManager.load(resources);
	}

	@Override
	public void update(float deltaTime) {
		// Stage actions (slides, star scaling) and particle effects both advance here.
		stage.act(deltaTime);
		G.effManager.update(deltaTime);
	}

	public void updateSelection(int oldIndex, int newIndex) {
		// Restores the previous button's normal drawables, then swaps up and down on the new one
		// so its idle look is the pressed image, which acts as the highlight. Indices other than 0
		// and 1 are ignored.
		switch (oldIndex) {
		case 0:
			continueButton.getStyle().up = continueUp;
			continueButton.getStyle().down = continueDown;
			break;
		case 1:
			mainButton.getStyle().up = mainUp;
			mainButton.getStyle().down = mainDown;
			break;
		}

		switch (newIndex) {
		case 0:
			continueButton.getStyle().up = continueDown;
			continueButton.getStyle().down = continueUp;
			break;
		case 1:
			mainButton.getStyle().up = mainDown;
			mainButton.getStyle().down = mainUp;
			break;
		}
	}

	@Override
	public float transitionIn() {
		content.addAction(ActionHelper.moveFromY(640, 0.5f, Interpolation.exp10Out));
		// Matches the 0.5 s slide duration above.
		return 0.5f;
	}

	@Override
	public void create() {
		buttonAtlas = assets.getAtlas(G.r.buttonAtlas);
		boardTexture = (Texture) assets.get(G.r.boardVictory);

		stage = new Stage(Helper.createViewport());
		addInputProcessor(stage);

		uiFactory = new UIFactory((BitmapFont) assets.get(G.r.font20NoStroke),
				assets.get(G.r.soundClick, Sound.class));

		// create body
		createBoard();

		// create stars
		createStars();

		// Cleared only after createStars and the constructor have checked it, so both still see
		// the first-game state.
		if (G.config.isFirstPlayGame()) {
			// in first time play, won't save score
			// update is first play to false
			G.config.setFirstGame(false);
		}

		// create stats text
		createStatsLabel();

		// create buttons

		createButtons();

		// add effect
		G.effManager.addParticle("eff_victory",
				(ParticleEffect) assets.get(G.r.eff_victory));
		G.effManager.playEffect("eff_victory", 230, 250);
		G.effManager.playEffect("eff_victory", 730, 250);

		// add sound
		AudioManager.playSound(assets.get(G.r.soundWin, Sound.class));

		// analytic
		G.flatformNative.analytic("win_level", "level_index",
				levelIndex);

		AdsHelper.calculateToShowAds();
	}

	@Override
	public boolean isModal() {
		return true;
	}

	@Override
	public void render() {
		stage.draw();
		// Effects are drawn after the stage, so particles appear above the board.
		G.effManager.render();
	}

	@Override
	public void onPause() {
		G.flatformNative.setMogaListener(null);
	}

	@Override
	public void dispose() {
		stage.dispose();

		AdsHelper.hideAllAds();
	}

	@Override
	public void show() {

		MyFb.sendProgress(G.codeExecutor);

		// luc vao thi set focus vao button chinh
		if (G.isMoga) {
			G.flatformNative.setMogaListener(new VictoryMogaListener(this));

			// Pre-highlights continue to match the initial selectedIndex of 0.
			continueButton.getStyle().up = continueDown;
			continueButton.getStyle().down = continueUp;
		}
	}

	@Override
	public float transitionOut() {
		// Controller input is detached before the board leaves, so button A can no longer switch
		// scenes during the 0.2 s exit slide.
		G.flatformNative.setMogaListener(null);

		content.addAction(ActionHelper.moveTo(content.getX(), 640, 0.2f,
				Interpolation.exp5In));
		return 0.2f;
	}
}
