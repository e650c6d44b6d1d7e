/*
 * Builds and runs the main menu scene: getResources queues the assets, then create assembles a
 * stage with a dimmed background, a player tank whose gun images depend on which levels are
 * unlocked, and a scaled root group. That group holds the menu buttons, badges, a gold label and
 * an optional tutorial overlay. Each button gets a small Runnable holding this scene, which mostly
 * swaps scenes or calls the platform layer. update and render drive the stage, sprites, particle
 * effects and overlay each frame, while show refreshes the gold and wires a Moga controller
 * listener that moves a highlight by button index through swapButtonSkins. transitionIn and
 * transitionOut animate the root group's scale and return how long that takes.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.AudioManager;
import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.R;
import com.talvovex.common.RunSpecific;
import com.talvovex.common.UIFactory;
import com.talvovex.heavyweapon.specific.AnimatedSprite;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.ui.action.ActionHelper;
import com.talvovex.jarvis.text.TextUtil;

import java.util.Calendar;

public class MainMenuScene extends Scene {
	private Button rateButton;
	private Button infoButton;
	private Label moneyLabel;
	/**
	 * Up and down skins are kept as fields so swapButtonSkins can put back a button's normal look
	 * after swapping them to mark it as highlighted.
	 */
	private TextureRegionDrawable worldMapUp;
	private TextureRegionDrawable worldMapDown;
	private TextureRegionDrawable facebookUp;
	private TextureRegionDrawable facebookDown;
	private TextureRegionDrawable missionUp;
	private TextureRegionDrawable missionDown;
	private TextureRegionDrawable endlessUp;
	private TextureRegionDrawable endlessDown;
	private TextureRegionDrawable upgradeUp;
	private TextureRegionDrawable upgradeDown;
	private TextureRegionDrawable moreGamesUp;
	private TextureRegionDrawable moreGamesDown;
	private TextureRegionDrawable shopUp;
	private TextureRegionDrawable shopDown;
	private TextureRegionDrawable settingUp;
	private TextureRegionDrawable settingDown;
	private TextureRegionDrawable rateUp;
	private TextureRegionDrawable rateDown;
	private TextureRegionDrawable infoUp;
	private TextureRegionDrawable infoDown;
	/**
	 * Taken from the button atlas in create; every button, gun, badge and panel region used here
	 * is read from it.
	 */
	R.ButtonAtlas buttonAtlas;
	private Stage stage;
	private Group rootGroup;
	private UIFactory uiFactory;
	private Image gunLaserImage;
	private Image gunMissileImage;
	private Image gunFlakImage;
	private Image gunRocketImage;
	private Image gunElectricImage;
	/**
	 * These three sprites are children of the root group, so stage.act advances them each frame.
	 */
	private AnimatedSprite rewardBadge;
	private AnimatedSprite upgradeBadge;
	private AnimatedSprite missionSprite;
	Button facebookButton;

	private Button missionButton;

	private Button endlessButton;

	private Button upgradeButton;

	private Button moreGamesButton;

	private Button worldMapButton;

	private Button shopButton;

	private Button settingButton;

	public MainMenuScene() {
		// Clears any particle effects still registered and passes every entry of the configured
		// mission data to Helper.completeMission, all before any resource of this scene is
		// created.
		G.effManager.removeParticleAll();
		for (int i = 0; i < G.config.getDataMission().length; i++) {
			Helper.completeMission(G.config.getDataMission()[i]);
		}
	}
	
	/**
	 * Index of the button the Moga controller currently highlights, in swapButtonSkins numbering;
	 * 6 is the world map button, which show also highlights by default.
	 */
	int selectedIndex = 6;
	
	/** Gun's motion animation **/
	final void animateGuns() {
		// Picks one gun to rotate at random, with the branch set by which of flak and rocket
		// exist; the laser image always exists after create. Rotation runs at 22.5 degrees per
		// second, so a -70 target takes about 3.1 s and -45 takes 2 s. Each sequence ends with a
		// run task given this scene, and the task type depends on the branch.
		if (gunFlakImage != null && gunRocketImage == null) {
			int oneOf = G.rand.nextInt(2);
			if (oneOf == 0) {
				float angle = (G.rand.nextBoolean()) ? -70f : -45f;
				float time = Math.abs(angle) / 22.5f;
				gunLaserImage.addAction(ActionHelper.sequence(ActionHelper.rotateTo(angle, time), ActionHelper.run(new AnimateGunsTask(this))));
			} else if (oneOf == 1) {
				int dir = G.rand.nextBoolean() ? -1 : 1;
				// Target is 0, 15 or 30 degrees, flipped by dir; the duration uses the distance
				// from the current rotation to the unsigned angle.
				float angle = G.rand.nextInt(3) * 15;
				float time = Math.abs(gunFlakImage.getRotation() - angle) / 22.5f;
				gunFlakImage.addAction(ActionHelper.sequence(ActionHelper.rotateTo(dir * angle, time), ActionHelper.run(new AnimateGunsTask(this))));
			}
		} else if (gunFlakImage == null && gunRocketImage != null) {
			int oneOf = G.rand.nextInt(2);
			if (oneOf == 0) {
				float angle = (G.rand.nextBoolean()) ? -70f : -45f;
				float time = Math.abs(angle) / 22.5f;
				gunLaserImage.addAction(ActionHelper.sequence(ActionHelper.rotateTo(angle, time), ActionHelper.run(new AnimateGunsTask(this))));
			} else if (oneOf == 1) {
				int dir = G.rand.nextBoolean() ? -1 : 1;
				float angle = G.rand.nextInt(3) * 15;
				float time = Math.abs(gunRocketImage.getRotation() - angle) / 22.5f;
				gunRocketImage.addAction(ActionHelper.sequence(ActionHelper.rotateTo(angle * dir, time), ActionHelper.run(new AnimateGunsTask(this))));
			}
		} else if (gunFlakImage == null && gunRocketImage == null) {
			float angle = (G.rand.nextBoolean()) ? -70f : -45f;
			float time = Math.abs(angle) / 22.5f;
			gunLaserImage.addAction(ActionHelper.sequence(ActionHelper.rotateTo(angle, time), ActionHelper.run(new AnimateGunsTask(this))));
		} else if (gunFlakImage != null && gunRocketImage != null) {
			// With both flak and rocket present, each of the three guns has a one-in-three chance
			// of moving.
			int oneOf = G.rand.nextInt(3);
			if (oneOf == 0) {
				float angle = (G.rand.nextBoolean()) ? -70f : -45f;
				float time = Math.abs(angle) / 22.5f;
				gunLaserImage.addAction(ActionHelper.sequence(ActionHelper.rotateTo(angle, time), ActionHelper.run(new AnimateGunsTask(this))));
			} else if (oneOf == 1) {
				int dir = G.rand.nextBoolean() ? -1 : 1;
				float angle = G.rand.nextInt(3) * 15;
				float time = Math.abs(gunRocketImage.getRotation() - angle) / 22.5f;
				gunRocketImage.addAction(ActionHelper.sequence(ActionHelper.rotateTo(angle * dir, time), ActionHelper.run(new AnimateGunsTask(this))));
			} else {
				int dir = G.rand.nextBoolean() ? -1 : 1;
				float angle = G.rand.nextInt(3) * 15;
				float time = Math.abs(gunFlakImage.getRotation() - angle) / 22.5f;
				gunFlakImage.addAction(ActionHelper.sequence(ActionHelper.rotateTo(angle * dir, time), ActionHelper.run(new AnimateGunsTask(this))));
			}
		}
	}
	
	@Override
	public ResourceSet getResources() {
		// Queues the atlas, textures, fonts, sounds, music and effect that create fetches from
		// assets, and returns the resource manager's load task for them.
		ResourceList r = new ResourceList();
		r.add(G.r.buttonAtlas);
		r.add(G.r.bgUI);
		r.add(G.r.logo_tank_batle);
		r.add(G.r.frameMenu);
		r.add(G.r.eff_menu);
		r.add(G.r.musicMenu);
		r.add(G.r.soundClick);
		r.add(G.r.fontButton);
		r.add(G.r.font20NoStroke);
		r.add(G.r.tutorialBoard);
		r.add(G.r.tutorialIndicator);
		r.add(G.r.tutorial_NPC);
		r.add(G.r.gamePad);
		return G.resourceManager.load(r);
	}

	@Override
	public void update(float delta) {
		// Advances effects, stage actors (the three animated sprites among them) and, when present,
		// the tutorial overlay by the same delta.
		G.effManager.update(delta);
		stage.act(delta);
		if (tutorial != null) {
			tutorial.act(delta);
			// Once the overlay has hidden it is dropped, so the gamepad's D-pad moves again.
			if (!tutorial.isVisible()) {
				tutorial.dispose();
				tutorial = null;
			}
		}
	}
	
	/**
	 * Moves the controller highlight: it first restores the old button's normal up and down skins,
	 * then swaps the new button's skins so it shows its pressed art while idle. Indices are 0
	 * setting, 1 rate, 2 info, 3 facebook, 4 more games, 5 shop, 6 world map, 7 endless, 8 mission
	 * and 9 upgrade. An index outside 0 to 9 matches no case and changes nothing.
	 */
	public void swapButtonSkins(int oldIndex, int newIndex) {
		switch (oldIndex) {
		case 0:
			settingButton.getStyle().up = settingUp;
			settingButton.getStyle().down = settingDown;
			break;
		case 1:
			rateButton.getStyle().up = rateUp;
			rateButton.getStyle().down = rateDown;
			break;
		case 2:
			infoButton.getStyle().up = infoUp;
			infoButton.getStyle().down = infoDown;
			break;
		case 3:
			facebookButton.getStyle().up = facebookUp;
			facebookButton.getStyle().down = facebookDown;
			break;
		case 4:
			moreGamesButton.getStyle().up = moreGamesUp;
			moreGamesButton.getStyle().down = moreGamesDown;
			break;
		case 5:
			shopButton.getStyle().up = shopUp;
			shopButton.getStyle().down = shopDown;
			break;
		case 6:
			worldMapButton.getStyle().up = worldMapUp;
			worldMapButton.getStyle().down = worldMapDown;
			break;
		case 7:
			endlessButton.getStyle().up = endlessUp;
			endlessButton.getStyle().down = endlessDown;
			break;
		case 8:
			missionButton.getStyle().up = missionUp;
			missionButton.getStyle().down = missionDown;
			break;
		case 9:
			upgradeButton.getStyle().up = upgradeUp;
			upgradeButton.getStyle().down = upgradeDown;
			break;
		}
		// Swapping both skins, not only up, keeps a press on the highlighted button visibly
		// different from its idle look.
		switch (newIndex) {
		case 0:
			settingButton.getStyle().up = settingDown;
			settingButton.getStyle().down = settingUp;
			break;
		case 1:
			rateButton.getStyle().up = rateDown;
			rateButton.getStyle().down = rateUp;
			break;
		case 2:
			infoButton.getStyle().up = infoDown;
			infoButton.getStyle().down = infoUp;
			break;
		case 3:
			facebookButton.getStyle().up = facebookDown;
			facebookButton.getStyle().down = facebookUp;
			break;
		case 4:
			moreGamesButton.getStyle().up = moreGamesDown;
			moreGamesButton.getStyle().down = moreGamesUp;
			break;
		case 5:
			shopButton.getStyle().up = shopDown;
			shopButton.getStyle().down = shopUp;
			break;
		case 6:
			worldMapButton.getStyle().up = worldMapDown;
			worldMapButton.getStyle().down = worldMapUp;
			break;
		case 7:
			endlessButton.getStyle().up = endlessDown;
			endlessButton.getStyle().down = endlessUp;
			break;
		case 8:
			missionButton.getStyle().up = missionDown;
			missionButton.getStyle().down = missionUp;
			break;
		case 9:
			upgradeButton.getStyle().up = upgradeDown;
			upgradeButton.getStyle().down = upgradeUp;
			break;
		}
	}

	@Override
	public float transitionIn() {
		// create starts rootGroup at scale 1.2, so this shrinks it to normal size over 0.2 s and
		// then runs the Moga setup task; the returned 0.2 matches the action's length.
		rootGroup.addAction(ActionHelper.sequence(ActionHelper.scaleTo(1f, 1f, 0.2f),ActionHelper.run(new ShowMogaRunnable(this))));
		return 0.2f;
	}

	@Override
	public void create() {
		// Load resources.
		buttonAtlas = assets.getAtlas(G.r.buttonAtlas);
		Texture bgTexture = (Texture) assets.get(G.r.bgUI);

		// Initialization.
		stage = new Stage(Helper.createViewport());
		// Registering the stage as an input processor lets its buttons receive touches.
		addInputProcessor(stage);

		Image bgImage = new Image(bgTexture);
		stage.addActor(bgImage);

		Image dimImage = new Image(buttonAtlas.black);
		// A 960x640 black region at 40% alpha dims the background across the whole virtual screen.
		dimImage.setSize(960, 640);
		dimImage.setColor(1f, 1f, 1f, 0.4f);
		stage.addActor(dimImage);

		Image playerImage = new Image(buttonAtlas.player);
		playerImage.setPosition((960 - playerImage.getWidth()) / 2, 220);
		// When level 2 is unlocked the laser uses the frame from Helper.frameLaser, otherwise
		// frame 0. Both cases centre it on the player 89 px above its middle, pivot it at (44, 84)
		// and start it at -70 degrees.
		if (!G.config.isLockLevel(2)) {
			gunLaserImage = new Image(buttonAtlas.gun[Helper.frameLaser()]);
			gunLaserImage.setPosition(
					playerImage.getX() + (playerImage.getWidth() - gunLaserImage.getWidth()) / 2,
					playerImage.getY() + 89 - gunLaserImage.getHeight()/2 + playerImage.getHeight()/2);
			gunLaserImage.setOrigin(44f, 84f);
			gunLaserImage.setRotation(-70);
		} else {
			gunLaserImage = new Image(buttonAtlas.gun[0]);
			gunLaserImage.setPosition(
					playerImage.getX() + (playerImage.getWidth() - gunLaserImage.getWidth()) / 2,
					playerImage.getY() + 89 - gunLaserImage.getHeight()/2 + playerImage.getHeight()/2);
			gunLaserImage.setOrigin(44f, 84f);
			gunLaserImage.setRotation(-70);
		}
		// The laser is added before the player image so its barrel draws behind the tank; the
		// other guns are added after it and draw on top.
		stage.addActor(gunLaserImage);
		stage.addActor(playerImage);
		// Each further gun exists only when its level is unlocked (1 missile, 4 flak, 3 rocket, 5
		// electric). Locked ones stay null, and animateGuns uses these nulls to choose its branch.
		if (!G.config.isLockLevel(1)) {
			gunMissileImage = new Image(buttonAtlas.gunMissle);
			gunMissileImage.setPosition(
					playerImage.getX() + (playerImage.getWidth() - gunMissileImage.getWidth()) / 2,
					playerImage.getY() + 67 - gunMissileImage.getHeight()/2 + playerImage.getHeight()/2);
			stage.addActor(gunMissileImage);
		}
		if (!G.config.isLockLevel(4)) {
			gunFlakImage = new Image(buttonAtlas.gunFlak[Helper.frameFlak()]);
			gunFlakImage.setPosition(
					playerImage.getX() + (playerImage.getWidth() - gunFlakImage.getWidth()) / 2,
					playerImage.getY() + 91 - gunFlakImage.getHeight()/2 + playerImage.getHeight()/2);
			gunFlakImage.setOrigin(80, 16);
			stage.addActor(gunFlakImage);
		}
		if (!G.config.isLockLevel(3)) {
			// The rocket frame is indexed by the configured rocket quantity.
			gunRocketImage = new Image(buttonAtlas.gunRocket[G.config.getQuantityRocket()]);
			gunRocketImage.setPosition(
					playerImage.getX() + (playerImage.getWidth() - gunRocketImage.getWidth()) / 2,
					playerImage.getY() + 89 - gunRocketImage.getHeight()/2 + playerImage.getHeight()/2);
			gunRocketImage.setOrigin(90, 14);
			stage.addActor(gunRocketImage);
		}
		if (!G.config.isLockLevel(5)) {
			gunElectricImage = new Image(buttonAtlas.gunElectric[Helper.frameMissleElectric()]);
			gunElectricImage.setPosition(
					playerImage.getX() + (playerImage.getWidth() - gunElectricImage.getWidth()) / 2,
					playerImage.getY() + 18 - gunElectricImage.getHeight()/2 + playerImage.getHeight()/2);
			stage.addActor(gunElectricImage);
		}
		
		// rootGroup holds all menu controls at 960x640 with its origin at the centre, so the 1.2
		// start scale and both transitions zoom around the screen middle.
		rootGroup = new Group();
		rootGroup.setPosition(0, 0);
		rootGroup.setWidth(960);
		rootGroup.setHeight(640);
		rootGroup.setOrigin(480f, 320f);
		rootGroup.setScale(1.2f);
		stage.addActor(rootGroup);

		// Creating ui nodes --------------------------------
		uiFactory = new UIFactory((BitmapFont) assets.get(G.r.font20NoStroke),
				assets.get(G.r.soundClick, Sound.class));

		// Called before the labels that use uiFactory.labelstyleButton are built below.
		uiFactory
				.createLabelStyleFontButton((BitmapFont) assets.get(G.r.fontButton));

		Image heavyWeapon = new Image(assets.get(G.r.logo_tank_batle, Texture.class));
		heavyWeapon.setPosition(30f, 430f);
		rootGroup.addActor(heavyWeapon);
		
		Image bgFrame = new Image((Texture) assets.get(G.r.frameMenu));
		rootGroup.addActor(bgFrame);
		
		missionDown = new TextureRegionDrawable(buttonAtlas.buttonMissionDown);
		missionUp = new TextureRegionDrawable(buttonAtlas.buttonMissionUp);
		missionButton = uiFactory.createButton(
				missionUp, missionDown,
				new MissionButtonListener(this));
		missionButton.setPosition(760f, 352f);
		rootGroup.addActor(missionButton);
		
		// Alternates the mission button's up and down regions every 0.5 s at the button's own
		// position; it stays hidden unless a mission is complete.
		missionSprite = new AnimatedSprite(buttonAtlas.buttonMissionUp, buttonAtlas.buttonMissionDown);
		missionSprite.animate(0.5f);
		missionSprite.setPosition(760, 352);
		missionSprite.setVisible(false);
		rootGroup.addActor(missionSprite);

		endlessDown = new TextureRegionDrawable(buttonAtlas.buttonEndlessDown);
		endlessUp = new TextureRegionDrawable(buttonAtlas.buttonEndlessUp);
		endlessButton = uiFactory.createButton(
				endlessUp, endlessDown,
				new EndlessButtonListener(this));
		endlessButton.setPosition(765f, 223f);
		rootGroup.addActor(endlessButton);
		
		upgradeDown = new TextureRegionDrawable(buttonAtlas.buttonUpgradeDown);
		upgradeUp = new TextureRegionDrawable(buttonAtlas.buttonUpgradeUp);
		upgradeButton = uiFactory.createButton(
				upgradeUp, upgradeDown,
				new UpgradeButtonListener(this));
		upgradeButton.setPosition(760f, 484f);
		rootGroup.addActor(upgradeButton);

		upgradeBadge = new AnimatedSprite(buttonAtlas.buttonCount, 2, 1);
		upgradeBadge.animate(0.5f);
		upgradeBadge.setPosition(740, 580);
		upgradeBadge.setVisible(false);
		rootGroup.addActor(upgradeBadge);
		
		// allWeaponsMaxed stays true only if all seven weapon levels are at least 69. The badge
		// shows when something is still below that and gold strictly exceeds the minimum price, so
		// gold 500 with a minimum price of 500 keeps it hidden.
		boolean allWeaponsMaxed = true;
		allWeaponsMaxed &= G.config.getLevelPlayer() >= Config.MAX_WEAPON_LEVEL;
		allWeaponsMaxed &= G.config.getLevelGun() >= Config.MAX_WEAPON_LEVEL;
		allWeaponsMaxed &= G.config.getLevelMissle() >= Config.MAX_WEAPON_LEVEL;
		allWeaponsMaxed &= G.config.getLevelLaser() >= Config.MAX_WEAPON_LEVEL;
		allWeaponsMaxed &= G.config.getLevelRocket() >= Config.MAX_WEAPON_LEVEL;
		allWeaponsMaxed &= G.config.getLevelFlak() >= Config.MAX_WEAPON_LEVEL;
		allWeaponsMaxed &= G.config.getLevelElectric() >= Config.MAX_WEAPON_LEVEL;
		
		if (!allWeaponsMaxed && G.config.getGold() > G.config.getMinPrice()) {
			upgradeBadge.setVisible(true);
		}

		rewardBadge = new AnimatedSprite(buttonAtlas.buttonCount, 2, 1);
		rewardBadge.animate(0.5f);
		rewardBadge.setPosition(740, 445);
		rewardBadge.setVisible(false);
		rootGroup.addActor(rewardBadge);
		
		// Checks missions 0 to 2, and any completed one shows the reward badge and mission sprite.
		// The first time one is found while the lock is clear, the current time is stored and the
		// lock set, so later passes keep that first time.
		for(int i = 0; i < 3; i++){
			if(G.config.isCompleteMission(i)){
				rewardBadge.setVisible(true);
				missionSprite.setVisible(true);
				if(!G.config.isLockTimeMission()){
					G.config.setTimeMissionOpen(System.currentTimeMillis());
					G.config.setLockTimeMission(true);
				}
			}
		}
		
		worldMapDown = new TextureRegionDrawable(buttonAtlas.buttonWorldMapDown);
		worldMapUp = new TextureRegionDrawable(buttonAtlas.buttonWorldMapUp);
		worldMapButton = uiFactory.createButton(
				worldMapUp, worldMapDown,
				new StartGameTask(this));
		worldMapButton.setPosition(713, 33);
		rootGroup.addActor(worldMapButton);

		moreGamesDown = new TextureRegionDrawable(buttonAtlas.buttonMoreGamesDown);
		moreGamesUp = new TextureRegionDrawable(buttonAtlas.buttonMoreGamesUp);
		moreGamesButton = uiFactory.createButton(
				moreGamesUp, moreGamesDown,
				new OpenDeveloperPageTask(this));
		moreGamesButton.setPosition(13, 28);
		rootGroup.addActor(moreGamesButton);

		shopDown = new TextureRegionDrawable(buttonAtlas.buttonShopDown);
		shopUp = new TextureRegionDrawable(buttonAtlas.buttonShopUp);
		shopButton = uiFactory.createButton(
				shopUp, shopDown,
				new ShopButtonListener(this));
		shopButton.setPosition(548, 28);
		rootGroup.addActor(shopButton);

		boolean facebookCanClick = true;
		// Setup button FACEBOOK
		if (!G.config.loggedInFacebook) {
			// When not logged in, a button is built either way, with PublishFacebookTask on iOS
			// and RequestFacebookMeTask on other platforms.
			if (G.flatformNative.platform == RunSpecific.Platform.iOS) {
				facebookDown = new TextureRegionDrawable(buttonAtlas.buttonFacebookDown);
				facebookUp = new TextureRegionDrawable(buttonAtlas.buttonFacebookUp);
				facebookButton = uiFactory.createButton(
						facebookUp, facebookDown,
						new PublishFacebookTask(this));
				facebookCanClick = false;
			} else {
				facebookDown = new TextureRegionDrawable(buttonAtlas.buttonFacebookDown);
				facebookUp = new TextureRegionDrawable(buttonAtlas.buttonFacebookUp);
				facebookButton = uiFactory.createButton(
						facebookUp, facebookDown,
						new RequestFacebookMeTask(this));
				facebookCanClick = false;
			}
		} else {
			// When logged in and a share is already recorded, no button is made and facebookButton
			// stays null; otherwise the button publishes a share.
			if (G.config.shareFacebook.get() > 0) {
				facebookCanClick = false;
			} else {
				facebookButton = uiFactory.createButton(
						new TextureRegionDrawable(buttonAtlas.buttonFacebookUp),
						new TextureRegionDrawable(buttonAtlas.buttonFacebookDown),
						new PublishShareTask(this));
			}
		}
		if (facebookButton != null) {
			// The +3000 label is placed inside the button, and a half-size money icon sits 2 px
			// after the label's scaled width, both centred vertically.
			Label amountLabel = new Label("+" + 3000,
					uiFactory.labelstyleButton);
			amountLabel.setFontScale(0.7f);
			amountLabel.setColor(1f, 1f, 0f, 1f);
			amountLabel.pack();
			amountLabel.setPosition(50,
					(facebookButton.getHeight() - amountLabel.getHeight()) / 2);
			facebookButton.addActor(amountLabel);

			Image imageMoneyIcon = new Image(
					buttonAtlas.iconMoney);
			imageMoneyIcon.setScale(.5f);
			imageMoneyIcon.setPosition(amountLabel.getX()
					+ amountLabel.getWidth() * amountLabel.getScaleX() + 2,
					(facebookButton.getHeight() - imageMoneyIcon.getHeight()
							* imageMoneyIcon.getScaleY()) / 2);
			facebookButton.addActor(imageMoneyIcon);

			// With touch disabled, taps on the label and icon reach the button itself.
			amountLabel.setTouchable(Touchable.disabled);
			imageMoneyIcon.setTouchable(Touchable.disabled);
			
			facebookButton.setPosition(210, 110);
			rootGroup.addActor(facebookButton);
			// The button is added hidden, so it is neither drawn nor hit until something makes it
			// visible.
			facebookButton.setVisible(false);
		}
		// End Setup button FACEBOOK

		settingDown = new TextureRegionDrawable(buttonAtlas.buttonSettingDown);
		settingUp = new TextureRegionDrawable(buttonAtlas.buttonSettingUp);
		settingButton = uiFactory.createButton(
				settingUp, settingDown, new SettingButtonListener(this));
		settingButton.setPosition(13, 110);
		rootGroup.addActor(settingButton);
		
		rateDown = new TextureRegionDrawable(buttonAtlas.buttonRateDown);
		rateUp = new TextureRegionDrawable(buttonAtlas.buttonRateUp);
		rateButton = uiFactory.createButton(
				rateUp, rateDown, new RateButtonListener(this));
		rateButton.setPosition(85, 113);
		rootGroup.addActor(rateButton);
		
		infoDown = new TextureRegionDrawable(buttonAtlas.buttonInfoDown);
		infoUp = new TextureRegionDrawable(buttonAtlas.buttonInfoUp);
		infoButton = uiFactory.createButton(
				infoUp, infoDown, new InfoButtonListener(this));
		infoButton.setPosition(170, 115);
		rootGroup.addActor(infoButton);
		infoButton.setVisible(false);
		
		Image imageMoneyIcon = new Image(
				buttonAtlas.iconMoney);
		imageMoneyIcon.setPosition(300, 34);
		rootGroup.addActor(imageMoneyIcon);

		// The text starts empty, and show fills in the formatted gold each time the scene is
		// shown.
		moneyLabel = new Label(null, uiFactory.labelstyleButton);
		moneyLabel.setPosition(390f, 40f);
		rootGroup.addActor(moneyLabel);

		// Starts the first gun rotation once all gun images exist.
		animateGuns();

		AudioManager.setMusic(assets.get(G.r.musicMenu, Music.class));
		
		// Registers the menu fire effect under one key and plays it at two spots.
		G.effManager.addParticle("eff_fire_menu", (ParticleEffect) assets.get(G.r.eff_menu));
		G.effManager.playEffect("eff_fire_menu", 405f, 440f);
		G.effManager.playEffect("eff_fire_menu", 135f, 440f);
		// On first play the menu tutorial is shown. Otherwise a due mission reminder shows the
		// time_mission overlay, clears the mission time lock and counts one more showing, which
		// caps reminders at three through isMissionReminderDue.
		if(G.config.isFirstPlayGame()){
			tutorial = new TutorialOverlay(uiFactory, buttonAtlas.black, buttonAtlas.black, assets.get(G.r.tutorialIndicator, Texture.class), assets.get(G.r.tutorialBoard, Texture.class), assets.get(G.r.tutorial_NPC, Texture.class), "menu", 0, 0.2f);
			addInputProcessor(tutorial);
		}else{
			if(isMissionReminderDue()){
				tutorial = new TutorialOverlay(uiFactory, buttonAtlas.black, buttonAtlas.black, assets.get(G.r.tutorialIndicator, Texture.class), assets.get(G.r.tutorialBoard, Texture.class), assets.get(G.r.tutorial_NPC, Texture.class), "time_mission", 0, 0.2f);
				addInputProcessor(tutorial);
				G.config.setLockTimeMission(false);
				G.config.time_show_note_mision ++;
			}
		}
		// Ask for a rating on the third launch
		if (G.config.isEnableVote() && G.config.getNumberOpenGame() == 3) {
			// Voting is disabled before the dialog appears, so the prompt shows at most once
			// whatever the answer.
			G.config.setEnableVote(false);
			G.flatformNative.showDialogYesNo("Rate", "It seems that you love our game. Can you please rate it 5 star ?", "Yes", "No", new VoteDialogListener(this));
		}
	}

	@Override
	public boolean onBack() {
		// Hands exit handling to the platform layer.
		G.flatformNative.onExit();

		return false; // Not absorb back button event
	}

	@Override
	public void render() {
		// Effects draw over the stage, and the tutorial overlay draws last so it covers both.
		stage.draw();
		G.effManager.render();
		if(tutorial != null){
			tutorial.draw();
		}
	}

	@Override
	public void onPause() {
		// Detaching the controller listener stops controller input from reaching this scene while
		// it is hidden.
		G.flatformNative.setMogaListener(null);
	}

	@Override
	public void dispose() {
		stage.dispose();
		if (tutorial != null) {
			tutorial.dispose();
		}
	}

	@Override
	public void show() {
		if (facebookButton != null) {
			// facebookButton is null when the player is logged in and has already shared.
			facebookButton.setDisabled(false);
		}
		// Gold is read again on every show, so spending in another scene shows up on return.
		refreshView();
		// With a Moga controller, the listener is attached and a default highlight set: the
		// mission button for the time_mission reminder, which also moves selectedIndex to 8, and
		// otherwise the world map, matching selectedIndex's start value of 6. Only the up skin is
		// changed here.
		if (G.isMoga) {
			G.flatformNative.setMogaListener(new MainMenuInputListener(this));
			if (tutorial != null) {
				if (tutorial.type.equals("time_mission")) {
					selectedIndex = 8;
					missionButton.getStyle().up = missionDown;
				} else if (tutorial.type.equals("menu")) {
					worldMapButton.getStyle().up = worldMapDown;
				}
			} else {
				worldMapButton.getStyle().up = worldMapDown;
			}
		}
	}

	/** Shows the current gold; the Facebook callbacks call it after a reward. */
	void refreshView() {
		moneyLabel.setText(TextUtil.formatNumber(G.config.getGold()));
		moneyLabel.pack();
	}

	@Override
	public float transitionOut() {
		// Controller input is detached first. The root group then zooms to 3x over 0.18 s, the
		// returned duration, and all particles are removed.
		G.flatformNative.setMogaListener(null);
		
		rootGroup.addAction(ActionHelper.scaleTo(3f, 3f, 0.18f));
		G.effManager.removeParticleAll();
		return 0.18f;
	}
	
	/**
	 * Created in create only on first play or when a mission reminder is due, and null otherwise
	 * or once it has hidden,
	 * which update, render, dispose and show check.
	 */
	TutorialOverlay tutorial = null;
	public boolean isMissionReminderDue(){
		// True only when the mission lock is set, at least two whole days have passed since the
		// stored mission time, and fewer than three reminders have been shown. For example, 47
		// hours gives 1 day and is not due, while 49 hours gives 2 and is.
		boolean result = false;
		if(G.config.isLockTimeMission()){
			Calendar startTime = Calendar.getInstance();
			startTime.setTimeInMillis(G.config.getTimeMission());
			Calendar endTime = Calendar.getInstance();
			endTime.setTimeInMillis(System.currentTimeMillis());
			long milis1 = startTime.getTime().getTime();
			long milis2 = endTime.getTime().getTime();
			long diff = milis2 - milis1;
			// Integer division by one day in milliseconds drops any partial day.
			int diffDays = (int) (diff / (24 * 60 * 60 * 1000L));
			if(diffDays >= 2 && G.config.time_show_note_mision < 3){
				result = true;
			}
		}
		return result;
	}
}
