/*
 * The upgrade screen. Eight items, each with an image, a price label, a level label and a buy
 * button: player HP, gun, nuclear and missile in focus slots 0 to 3, laser, rocket, flak and
 * electric in slots 5 to 8. Slot 4 goes to the main menu, slot 9 opens the gold shop and slot 10,
 * shown only when onExit is set, runs onExit. Items of a locked level are greyed and their button
 * does nothing. While no upgrade was ever bought a TutorialOverlay walks through the items; a
 * gamepad drives the screen through ShopGamepadListener.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.R;
import com.talvovex.common.UIFactory;
import com.talvovex.heavyweapon.specific.LevelValues;
import com.talvovex.heavyweapon.specific.U;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.text.TextUtil;
import com.talvovex.jarvis.ui.action.ActionHelper;

public class ShopScene extends Scene {
	final LevelValues priceTable = new LevelValues();
	final Runnable onExit;
	final boolean mode;
	R.ButtonAtlas gunAtlas;
	Label goldLabel, nuclearLabel;
	Label playerHpPriceLabel, gunPriceLabel, missilePriceLabel, laserPriceLabel, rocketPriceLabel,
			flakPriceLabel, electricPriceLabel;
	Label playerHpLevelLabel, gunLevelLabel, missileLevelLabel, laserLevelLabel, rocketLevelLabel,
			flakLevelLabel, electricLevelLabel;
	Image laserImage, rocketImage, flakImage, electricImage;
	/** The slot the gamepad highlights, 0 to 10. */
	int focusIndex = 0;
	/** The upgrade tutorial, null once an upgrade has been bought. */
	TutorialOverlay focusCursor;
	Button backButton;
	TextureRegionDrawable backNormalSkin, backPressedSkin;
	/** Spins over the bought item; ResetHintAction ends its animation. */
	Image hint;

	private Stage stage;
	private Group root;
	private UIFactory uiFactory;
	private final Button[] buttons = new Button[11];
	private final TextureRegionDrawable[] ups = new TextureRegionDrawable[11];
	private final TextureRegionDrawable[] downs = new TextureRegionDrawable[11];
	private final Image[] images = new Image[9];
	/** The levels shown last, by slot, to find the item a purchase raised. */
	private int[] shownLevels;

	public ShopScene(Runnable onExit) {
		this(onExit, false);
	}

	public ShopScene(Runnable onExit, boolean mode) {
		this.onExit = onExit;
		this.mode = mode;
	}

	@Override
	public ResourceSet getResources() {
		ResourceList r = new ResourceList();
		r.add(G.r.buttonAtlas, G.r.bgUI, G.r.font20NoStroke, G.r.fontButton, G.r.soundClick,
				G.r.tutorialBoard, G.r.tutorialIndicator, G.r.tutorial_NPC);
		return G.resourceManager.load(r);
	}

	@Override
	public void create() {
		gunAtlas = assets.getAtlas(G.r.buttonAtlas);
		stage = new Stage(Helper.createViewport());
		addInputProcessor(stage);
		stage.addActor(new Image(assets.get(G.r.bgUI, Texture.class)));
		Image dim = new Image(gunAtlas.black);
		dim.setSize(960, 640);
		dim.setColor(1, 1, 1, 0.4f);
		stage.addActor(dim);

		root = new Group();
		root.setSize(960, 640);
		root.setOrigin(480, 320);
		root.setScale(1.2f);
		stage.addActor(root);

		uiFactory = new UIFactory(assets.get(G.r.font20NoStroke, BitmapFont.class),
				assets.get(G.r.soundClick, Sound.class));
		uiFactory.createLabelStyleFontButton(assets.get(G.r.fontButton, BitmapFont.class));

		Image money = new Image(gunAtlas.iconMoney);
		money.setPosition(380, 580);
		root.addActor(money);
		goldLabel = new Label("", uiFactory.labelstyleButton);
		goldLabel.setPosition(450, 590);
		root.addActor(goldLabel);

		addItem(0, gunAtlas.player, "Player HP", 0, new PlayerHpUpgradeAction(this));
		playerHpLevelLabel = itemLabel(0, 110, 30);
		playerHpPriceLabel = itemLabel(0, 145, 5);
		addItem(1, gunAtlas.gun[0], "Gun", 0, new GunUpgradeAction(this));
		gunLevelLabel = itemLabel(1, 110, 30);
		gunPriceLabel = itemLabel(1, 145, 5);
		// Nuclear has a flat price; its count stands where the others show their level.
		addItem(2, gunAtlas.gunMissle, "Nuclear", 0, new BuyNuclearAction(this)).setColor(1, 0.5f, 0.3f, 1);
		nuclearLabel = itemLabel(2, 110, 30);
		itemLabel(2, 145, 5).setText(TextUtil.formatNumber(G.config.getPriceNuclear()));
		addItem(3, gunAtlas.gunMissle, "Missile", 1, new BuyMissileAction(this));
		missileLevelLabel = itemLabel(3, 110, 30);
		missilePriceLabel = itemLabel(3, 145, 5);
		laserImage = addItem(5, gunAtlas.gun[Helper.frameLaser()], "Laser", 2, new LaserUpgradeListener(this));
		laserLevelLabel = itemLabel(5, 110, 30);
		laserPriceLabel = itemLabel(5, 145, 5);
		rocketImage = addItem(6, gunAtlas.gunRocket[G.config.getQuantityRocket()], "Rocket", 3,
				new RocketUpgradeListener(this));
		rocketLevelLabel = itemLabel(6, 110, 30);
		rocketPriceLabel = itemLabel(6, 145, 5);
		flakImage = addItem(7, gunAtlas.gunFlak[Helper.frameFlak()], "Flak", 4, new FlakUpgradeListener(this));
		flakLevelLabel = itemLabel(7, 110, 30);
		flakPriceLabel = itemLabel(7, 145, 5);
		electricImage = addItem(8, gunAtlas.gunElectric[Helper.frameMissleElectric()], "Electric", 5,
				new ElectricUpgradeListener(this));
		electricLevelLabel = itemLabel(8, 110, 30);
		electricPriceLabel = itemLabel(8, 145, 5);

		backButton = addButton(4, gunAtlas.buttonBackUp, gunAtlas.buttonBackDown, new ShopBackTask(this), 30, 25);
		backNormalSkin = ups[4];
		backPressedSkin = downs[4];
		addButton(9, gunAtlas.buttonShopUp, gunAtlas.buttonShopDown, new GoldShopTask(this), 560, 25);
		if (onExit != null) {
			addButton(10, gunAtlas.buttoncontinues[0], gunAtlas.buttoncontinues[1], onExit, 760, 25);
		}

		hint = new Image(gunAtlas.stars[0]);
		hint.setOrigin(Align.center);
		hint.setScale(0);
		hint.setVisible(false);
		root.addActor(hint);

		updateLabels();
		shownLevels = levels();

		if (G.config.getTimeUpgrade() == 0) {
			focusCursor = new TutorialOverlay(uiFactory, gunAtlas.black, gunAtlas.black,
					assets.get(G.r.tutorialIndicator, Texture.class), assets.get(G.r.tutorialBoard, Texture.class),
					assets.get(G.r.tutorial_NPC, Texture.class), "upgrade", 0, 0.2f);
			focusCursor.onTap = new ShopTutorialTapTask(this);
			// Added after the stage, so the overlay gets input first.
			addInputProcessor(focusCursor);
		}
	}

	private static float slotX(int slot) {
		return slot < 5 ? 30 : 500;
	}

	private static float slotY(int slot) {
		return 470 - (slot % 5) * 110;
	}

	/** Adds an item's image, name, money icon and buy button; a locked item is greyed and inert. */
	private Image addItem(int slot, TextureRegion region, String name, int lockLevel, Runnable buy) {
		float x = slotX(slot), y = slotY(slot);
		boolean locked = lockLevel > 0 && G.config.isLockLevel(lockLevel);
		Image image = new Image(region);
		image.setScaling(Scaling.fit);
		image.setSize(100, 80);
		image.setPosition(x, y);
		if (locked) {
			image.setColor(0.3f, 0.3f, 0.3f, 1);
		}
		root.addActor(image);
		images[slot] = image;
		itemLabel(slot, 110, 55).setText(name);
		Image money = new Image(gunAtlas.iconMoney);
		// Sized to the price row, clear of the level label above it.
		money.setSize(22, 22);
		money.setPosition(x + 112, y);
		root.addActor(money);
		addButton(slot, gunAtlas.button_upgrade[0], gunAtlas.button_upgrade[1],
				locked ? new NoopAction(this) : buy, x + 300, y + 15);
		return image;
	}

	private Label itemLabel(int slot, float dx, float dy) {
		Label label = new Label("", uiFactory.labelstyle20nostroke);
		label.setPosition(slotX(slot) + dx, slotY(slot) + dy);
		root.addActor(label);
		return label;
	}

	private Button addButton(int slot, TextureRegion up, TextureRegion down, Runnable action, float x, float y) {
		ups[slot] = new TextureRegionDrawable(up);
		downs[slot] = new TextureRegionDrawable(down);
		buttons[slot] = uiFactory.createButton(ups[slot], downs[slot], action);
		buttons[slot].setPosition(x, y);
		root.addActor(buttons[slot]);
		return buttons[slot];
	}

	/** Current level of each item by slot (nuclear: the count owned; slot 4 has none). */
	private static int[] levels() {
		return new int[] { G.config.getLevelPlayer(), G.config.getLevelGun(), G.config.getNumberNuclear(),
				G.config.getLevelMissle(), 0, G.config.getLevelLaser(), G.config.getLevelRocket(),
				G.config.getLevelFlak(), G.config.getLevelElectric() };
	}

	private void updateLabels() {
		goldLabel.setText(TextUtil.formatNumber(G.config.getGold()));
		showLevel(playerHpPriceLabel, playerHpLevelLabel, U.KI_PLAYER_HP_PRICE, G.config.getLevelPlayer(), 0);
		showLevel(gunPriceLabel, gunLevelLabel, U.KI_GUN_PRICE, G.config.getLevelGun(), 0);
		showLevel(missilePriceLabel, missileLevelLabel, U.KI_MISSLE_PRICE, G.config.getLevelMissle(), 1);
		showLevel(laserPriceLabel, laserLevelLabel, U.KI_LASER_PRICE, G.config.getLevelLaser(), 2);
		showLevel(rocketPriceLabel, rocketLevelLabel, U.KI_ROCKET_PRICE, G.config.getLevelRocket(), 3);
		showLevel(flakPriceLabel, flakLevelLabel, U.KI_FLAK_PRICE, G.config.getLevelFlak(), 4);
		showLevel(electricPriceLabel, electricLevelLabel, U.KI_ELECTRIC_PRICE, G.config.getLevelElectric(), 5);
		nuclearLabel.setText("X" + G.config.getNumberNuclear());
	}

	private void showLevel(Label price, Label level, String[] keys, int n, int lockLevel) {
		price.setText(TextUtil.formatNumber(priceTable.priceOf(keys[n])));
		if (lockLevel > 0 && G.config.isLockLevel(lockLevel)) {
			level.setText("LOCK");
		} else {
			level.setText(n == Config.MAX_WEAPON_LEVEL ? "MAX" : "LV: " + (n + 1));
		}
	}

	/** After a purchase: labels from the config, and the hint spins over the item that rose. */
	void refresh() {
		updateLabels();
		int[] now = levels();
		for (int slot = 0; slot < now.length; slot++) {
			if (now[slot] != shownLevels[slot]) {
				Image item = images[slot];
				hint.clearActions();
				hint.setPosition(item.getX() + (item.getWidth() - hint.getWidth()) / 2,
						item.getY() + (item.getHeight() - hint.getHeight()) / 2);
				hint.setScale(0);
				hint.setRotation(0);
				hint.setVisible(true);
				hint.addAction(ActionHelper.sequence(ActionHelper.scaleTo(1.5f, 1.5f, 0.25f),
						ActionHelper.rotateTo(360, 0.5f), ActionHelper.scaleTo(0, 0, 0.15f),
						ActionHelper.run(new ResetHintAction(this))));
			}
		}
		shownLevels = now;
	}

	/** Puts every slot's own skins back, then shows slot now pressed (-1: none). */
	void onFocusChanged(int old, int now) {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null) {
				buttons[i].getStyle().up = ups[i];
				buttons[i].getStyle().down = downs[i];
			}
		}
		if (now >= 0 && now < buttons.length && buttons[now] != null) {
			buttons[now].getStyle().up = downs[now];
			buttons[now].getStyle().down = ups[now];
		}
	}

	/** Opens this screen afresh, e.g. on return from the gold shop. */
	void refreshShop() {
		G.sceneManager.setScene(new ShopScene(onExit, mode));
	}

	@Override
	public void show() {
		if (G.isMoga) {
			G.flatformNative.setMogaListener(new ShopGamepadListener(this));
			if (focusCursor == null) {
				onFocusChanged(-1, focusIndex);
			}
		}
	}

	@Override
	public void onPause() {
		G.flatformNative.setMogaListener(null);
	}

	@Override
	public void update(float delta) {
		stage.act(delta);
		if (focusCursor != null) {
			focusCursor.act(delta);
		}
	}

	@Override
	public void render() {
		stage.draw();
		if (focusCursor != null) {
			focusCursor.draw();
		}
	}

	@Override
	public void dispose() {
		stage.dispose();
		if (focusCursor != null) {
			focusCursor.dispose();
		}
	}

	@Override
	public boolean onBack() {
		G.sceneManager.setScene(new MainMenuScene());
		return true;
	}

	@Override
	public float transitionIn() {
		root.addAction(ActionHelper.scaleTo(1, 1, 0.2f));
		return 0.2f;
	}

	@Override
	public float transitionOut() {
		G.flatformNative.setMogaListener(null);
		root.addAction(ActionHelper.scaleTo(3, 3, 0.18f));
		return 0.18f;
	}
}
