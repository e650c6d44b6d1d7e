/*
 * Builds the end-of-level victory board. The constructor records completion and missions (except
 * on the first game), clears particles, stops music and saves. create loads the board and sets the
 * star rating, which it may store as a new best. It then adds the kill and gold stats, two buttons
 * and victory particles, and sends an analytic event. The board slides in from above in
 * transitionIn and slides back up in transitionOut. updateButtonStyles swaps a button's up and
 * down images to mark which one has controller focus.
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

public class VictoryScreen extends Scene {

    private R.ButtonAtlas buttonAtlas;
    private Stage stage;
    private UIFactory uiFactory;
    private Texture boardTexture;
    private Group boardGroup;
    private Button mainMenuButton;
    private Button continueButton;
    private TextureRegionDrawable menuUpDrawable;
    private TextureRegionDrawable menuDownDrawable;
    private TextureRegionDrawable continueUpDrawable;
    private TextureRegionDrawable continueDownDrawable;

    /**
     * Indexes the per-level star record and is sent with the analytic event.
     */
    private int levelIndex = 0;
    int starLevel = 0;
    int selectedIndex = 0;
    private LevelShare levelShare;

    /**
     * These side effects run when the screen object is built, before its resources load or create
     * is called.
     */
    public VictoryScreen(int levelIndex, LevelShare levelShare) {
	this.levelIndex = levelIndex;
	this.levelShare = levelShare;
	// On the first game, map completion and mission progress are left unrecorded.
	if (!G.config.isFirstPlayGame()) {

	    G.config.increaseTimeCompleteMap();
	    // Each entry of getDataMission is passed to Helper.completeMission.
	    for (int i = 0; i < G.config.getDataMission().length; i++) {
		Helper.completeMission(G.config.getDataMission()[i]);
	    }
	}

	// Particles from the finished level are cleared before this screen registers its own victory
	// effect.
	G.effManager.removeParticleAll();
	AudioManager.toogleMusic(false);
	// Saving here persists the completion counters even if the screen is left early.
	G.configSaver.save();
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
	return G.resourceManager.load(resources);
    }

    /**
     * Needs boardTexture and buttonAtlas already set by create. Labels, stars and buttons are
     * positioned relative to boardGroup, so this must run first.
     */
    private void addBoard() {

	Image blackImage = new Image(buttonAtlas.black);
	blackImage.setSize(960, 640);
	blackImage.setColor(1, 1, 1, 0.6f);
	stage.addActor(blackImage);

	boardGroup = new Group();

	boardGroup.setSize(boardTexture.getWidth(), boardTexture.getHeight());
	// The board is centred horizontally with its bottom at y 150; a 500-pixel-wide board gives x =
	// 230.
	boardGroup.setPosition(480 - boardTexture.getWidth() / 2, 150);

	stage.addActor(boardGroup);

	Image boardImage = new Image(boardTexture);
	boardGroup.addActor(boardImage);
    }

    private void addButtons() {
	continueUpDrawable = new TextureRegionDrawable(
		buttonAtlas.buttoncontinues[0]);
	continueDownDrawable = new TextureRegionDrawable(
		buttonAtlas.buttoncontinues[1]);

	// continueButton runs ExitSceneRunnable; in updateButtonStyles it is index 0.
	continueButton = uiFactory.createButton(continueUpDrawable,
		continueDownDrawable, new ExitSceneRunnable(this));
	continueButton.setPosition((boardTexture.getWidth() - continueButton.getWidth()) / 2, 70);
	boardGroup.addActor(continueButton);

	menuUpDrawable = new TextureRegionDrawable(
		buttonAtlas.button_main_game[0]);
	menuDownDrawable = new TextureRegionDrawable(
		buttonAtlas.button_main_game[1]);

	// mainMenuButton runs MainMenuRunnable, sits below continueButton at y -5, and is index 1 in
	// updateButtonStyles.
	mainMenuButton = uiFactory.createButton(menuUpDrawable,
		menuDownDrawable, new MainMenuRunnable(this));
	mainMenuButton.setPosition(boardTexture.getWidth() / 2 - mainMenuButton.getWidth() / 2, -5);
	boardGroup.addActor(mainMenuButton);
    }

    private void addStatsLabel() {
	
	Label statsLabel;
	// Endless mode shows only the kill count, with no total. Other modes show kills over total
	// enemies, for example "Killed 7/10".
	if (levelShare.getStyleMap() == GameLevelScene.GameMode.ENLESS) {
	    String statsLabelText = "Killed "
		    + levelShare.getKilledEnimy() + "\n"
		    + "Gold "
		    + levelShare.getGoldCollectPlayLevel();
	    
	    statsLabel = new Label(statsLabelText, uiFactory.labelstyle20nostroke);
	} else {
	    String statsLabelText = "Killed "
		    + levelShare.getKilledEnimy() + "/"
		    + levelShare.getTotalEnimy() + "\n"
		    + "Gold "
		    + levelShare.getGoldCollectPlayLevel();
	    
	    statsLabel = new Label(statsLabelText, uiFactory.labelstyle20nostroke);
	}

	statsLabel.setWidth(250);
	statsLabel.setWrap(true);
	statsLabel.setAlignment(Align.center, Align.center);
	// Centres the 250-pixel label within the board; a 500-pixel board gives x = 125.
	statsLabel.setPosition(boardGroup.getWidth() / 2 - statsLabel.getWidth() / 2, 150);
	boardGroup.addActor(statsLabel);
    }

    private void addStars() {
	int startX = (boardTexture.getWidth() - buttonAtlas.stars[0]
		.getRegionWidth()) / 2;
	int[] starX = { startX - 80, startX, startX + 80 };

	// The kill ratio is truncated to a whole percent: 7 of 10 gives 70, which is 2 stars. Below 40
	// gives 1 star, above 80 gives 3, and 40 through 80 give 2; 80 exactly is still 2 and 81 is 3.
	// Every result earns at least one star.
	float rates = levelShare.getKilledEnimy() * 1.0f
		/ levelShare.getTotalEnimy();

	rates = (int) (rates * 100);
	int numStar = 0;
	if (rates < 40)
	    numStar = 1;
	else {
	    if (rates > 80) {
		numStar = 3;
	    } else {
		numStar = 2;
	    }
	}

	// The stored rating is only ever raised, and nothing is stored on the first game.
	if (!G.config.isFirstPlayGame()
		&& G.config.getStarLevel(levelIndex) != numStar) {
	    if (numStar > G.config.getStarLevel(levelIndex)) {
		G.config.setStarLevel(levelIndex, numStar);
	    }

	}

	// Earned stars start at scale 5, shrink to 1 in 0.25 seconds, then pulse to 1.05 and back. The
	// remaining slots get the empty star frame with no animation.
	for (int i = 0; i < 3; i++) {
	    if (i <= numStar - 1) {
		Image star = new Image(buttonAtlas.stars[0]);
		star.setPosition(starX[i], 220);
		star.setOrigin(star.getWidth() / 2, star.getHeight() / 2);
		star.setScale(5);
		star.addAction(ActionHelper.sequence(ActionHelper.scaleTo(1, 1, 0.25f),
			ActionHelper.scaleTo(1.05f, 1.05f, 0.25f), ActionHelper.scaleTo(1, 1, 0.25f)));
		boardGroup.addActor(star);
	    } else {
		Image star = new Image(buttonAtlas.stars[1]);
		star.setPosition(starX[i], 220);
		boardGroup.addActor(star);
	    }
	}

    }

    @Override
    public void update(float dt) {
	stage.act(dt);
	G.effManager.update(dt);
    }

    /**
     * Marks focus by swapping up and down images: fromIndex gets its normal images back and
     * toIndex gets them reversed. Index 0 is continueButton and 1 is mainMenuButton; any other
     * index is ignored.
     */
    public void updateButtonStyles(int fromIndex, int toIndex) {
	switch (fromIndex) {
	case 0:
	    continueButton.getStyle().up = continueUpDrawable;
	    continueButton.getStyle().down = continueDownDrawable;
	    break;
	case 1:
	    mainMenuButton.getStyle().up = menuUpDrawable;
	    mainMenuButton.getStyle().down = menuDownDrawable;
	    break;

	default:
	    break;
	}

	switch (toIndex) {
	case 0:
	    continueButton.getStyle().up = continueDownDrawable;
	    continueButton.getStyle().down = continueUpDrawable;
	    break;
	case 1:
	    mainMenuButton.getStyle().up = menuDownDrawable;
	    mainMenuButton.getStyle().down = menuUpDrawable;
	    break;
	default:
	    break;
	}
    }

    @Override
    public float transitionIn() {
	// The board starts 640 pixels off its place and eases in over 0.5 seconds; the returned 0.5
	// tells the caller how long the slide takes.
	boardGroup.addAction(ActionHelper.moveFromY(640, .5f, Interpolation.exp10Out));
	return .5f;
    }

    @Override
    public void create() {
	buttonAtlas = assets.getAtlas(G.r.buttonAtlas);
	// Both must be set before the add methods run, since they lay out with the atlas and the board
	// size.
	boardTexture = (Texture) assets.get(G.r.boardVictory);

	stage = new Stage(Helper.createViewport());
	addInputProcessor(stage);

	uiFactory = new UIFactory((BitmapFont) assets.get(G.r.font20NoStroke),
		assets.get(G.r.soundClick, Sound.class));

	// addStars runs before the first-game flag is cleared, so the first game's stars are shown but
	// not stored; moving the flag change earlier would store them.
	addBoard();
	addStars();
	if (G.config.isFirstPlayGame()) {
	    G.config.setFirstGame(false);
	}
	addStatsLabel();
	addButtons();
	// The effect is registered under a name and then played twice, at x 230 and x 730, on either
	// side of the board.
	G.effManager.addParticle("eff_victory",
		(ParticleEffect) assets.get(G.r.eff_victory));
	G.effManager.playEffect("eff_victory", 230, 250);
	G.effManager.playEffect("eff_victory", 730, 250);
	AudioManager.playSound(assets.get(G.r.soundWin, Sound.class));
	// The event is sent with the name "start_level", together with this screen's levelIndex.
	G.flatformNative.analytic("start_level", "level_index", levelIndex);
    }

    @Override
    public boolean onBack() {
	// Returning true consumes the back key without leaving this screen, so the player must use a
	// button.
	return true;
    }

    @Override
    public void render() {
	// Particles are drawn after the stage, so they appear over the board.
	stage.draw();
	G.effManager.render();
    }

    @Override
    public void onPause() {
	G.flatformNative.setMogaListener(null);
    }

    @Override
    public void dispose() {
	stage.dispose();
    }

    @Override
    public void show() {
	if (G.isMoga) {
	    G.flatformNative.setMogaListener(new VictoryScreenMogaListener(this));

	    // On Moga builds, show gives continueButton (index 0) the reversed images, so focus starts
	    // there before any updateButtonStyles call.
	    continueButton.getStyle().up = continueDownDrawable;
	    continueButton.getStyle().down = continueUpDrawable;

	}
    }

    @Override
    public float transitionOut() {
	G.flatformNative.setMogaListener(null);
	// Moves the board up to y 640 over 0.2 seconds; the returned 0.2 matches that duration.
	boardGroup.addAction(ActionHelper.moveTo(boardGroup.getX(), 640, .2f,
		Interpolation.exp5In));
	return .2f;
    }
}
