/*
 * The upgrade screen: opened from the main menu and after a win, its buy rules, the gold shop on a
 * shortfall, its back and continue buttons, and the first-visit tutorial.
 */
package com.talvovex.heavyweapon.screen;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.heavyweapon.specific.LevelValues;
import com.talvovex.heavyweapon.specific.U;
import com.talvovex.jarvis.text.TextUtil;

import org.junit.jupiter.api.Test;

/**
 * Opens the upgrade screen from the main menu, where it has no exit, and through ContinueRunnable
 * as after a win, then clicks its slot buttons by index. KEYS and NAMES are indexed by slot: slot
 * 2 is the nuclear item, priced by config and counted rather than levelled, and slot 4 has no
 * item. level, raise and price give the test its own expected levels and prices, which it compares
 * with the labels, images, gold and saved config after each click. A shortfall of gold is expected
 * to open the gold shop, and closing it must rebuild the upgrade screen with the same exit.
 */
class ShopSceneTest extends GameTestBase {
	/**
	 * KEYS[slot][level] is the price key for buying the next level from that level, so price(1, 0)
	 * is the gun's first upgrade.
	 */
	private static final String[][] KEYS = { U.KI_PLAYER_HP_PRICE, U.KI_GUN_PRICE, null, U.KI_MISSLE_PRICE, null,
			U.KI_LASER_PRICE, U.KI_ROCKET_PRICE, U.KI_FLAK_PRICE, U.KI_ELECTRIC_PRICE };
	private static final String[] NAMES = { "playerHp", "gun", null, "missile", null, "laser", "rocket", "flak",
			"electric" };
	/**
	 * The slots that have levels; the nuclear slot 2 is left out.
	 */
	private static final int[] ITEMS = { 0, 1, 3, 5, 6, 7, 8 };
	private final LevelValues values = new LevelValues();

	private ShopScene fromMenu() {
		new UpgradeButtonListener((MainMenuScene) top()).run();
		settle();
		return (ShopScene) top();
	}

	/** As the victory screen's continue does: the exit opens the world map. */
	private ShopScene afterWin() {
		new ContinueRunnable(null).run();
		settle();
		return (ShopScene) top();
	}

	private static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static Button button(ShopScene shop, int slot) throws Exception {
		return ((Button[]) field(shop, "buttons"))[slot];
	}

	private static String text(Object label) {
		return ((Label) label).getText().toString();
	}

	private static TextureRegion region(Object image) {
		return ((TextureRegionDrawable) ((Image) image).getDrawable()).getRegion();
	}

	/**
	 * Slot 2 returns the nuclear count, and any slot not listed falls through to electric.
	 */
	private static int level(int slot) {
		Config c = G.config;
		return switch (slot) {
		case 0 -> c.getLevelPlayer();
		case 1 -> c.getLevelGun();
		case 2 -> c.getNumberNuclear();
		case 3 -> c.getLevelMissle();
		case 5 -> c.getLevelLaser();
		case 6 -> c.getLevelRocket();
		case 7 -> c.getLevelFlak();
		default -> c.getLevelElectric();
		};
	}

	/**
	 * Calls the setter until the level reaches `to` and does nothing if it is already there; it is
	 * only called with slots from ITEMS.
	 */
	private static void raise(int slot, int to) {
		Config c = G.config;
		while (level(slot) < to) {
			switch (slot) {
			case 0 -> c.setLevelPlayer();
			case 1 -> c.setLevelGun();
			case 3 -> c.setLevelMissle();
			case 5 -> c.setLevelLaser();
			case 6 -> c.setLevelRocket();
			case 7 -> c.setLevelFlak();
			default -> c.setLevelElectric();
			}
		}
	}

	/**
	 * Slot 2 costs the config's nuclear price at every level.
	 */
	private int price(int slot, int level) {
		return slot == 2 ? G.config.getPriceNuclear() : values.priceOf(KEYS[slot][level]);
	}

	@Test
	void menuOpensTheItemsWithLevelPriceAndGold() throws Exception {
		G.config.setGold(12500);
		ShopScene shop = fromMenu();
		assertEquals("12,500", text(shop.goldLabel));
		// A level of 0 shows as "LV: 1", so the labels show the level plus one.
		assertEquals("X0", text(shop.nuclearLabel));
		for (int slot : new int[] { 0, 1 }) {
			assertEquals("LV: 1", text(field(shop, NAMES[slot] + "LevelLabel")));
			assertEquals(TextUtil.formatNumber(price(slot, 0)), text(field(shop, NAMES[slot] + "PriceLabel")));
		}
		assertSame(shop.gunAtlas.gun[0], region(shop.laserImage));
		assertNull(button(shop, 10), "no continue button without an exit");
	}

	@Test
	void buyingSpendsGoldRaisesTheLevelSavesAndHints() throws Exception {
		ShopScene shop = fromMenu();
		click(button(shop, 1));
		// Gold starts at 1000 here, so one gun upgrade leaves 1000 minus its first price.
		assertEquals(1000 - price(1, 0), G.config.getGold());
		assertEquals("LV: 2", text(shop.gunLevelLabel));
		assertEquals(TextUtil.formatNumber(price(1, 1)), text(shop.gunPriceLabel));
		assertEquals(TextUtil.formatNumber(G.config.getGold()), text(shop.goldLabel));
		Config saved = G.configSaver.load();
		assertEquals(1, saved.getLevelGun());
		assertEquals(G.config.getGold(), saved.getGold());
		assertTrue(shop.hint.isVisible());
		// Thirty frames (1.5 s) let the hint run out.
		for (int i = 0; i < 30; i++) {
			G.sceneManager.render(0.05f);
		}
		assertFalse(shop.hint.isVisible(), "ResetHintAction ends the hint");
	}

	@Test
	void buyRulesOfEveryItem() throws Exception {
		for (int slot : ITEMS) {
			raise(slot, 17);
		}
		G.config.setGold(1000000);
		ShopScene shop = afterWin();
		// With only the default levels open, items 3 and 5 to 8 stay locked: clicks leave them at
		// 17, show "LOCK", and spend no gold.
		for (int slot : new int[] { 3, 5, 6, 7, 8 }) {
			click(button(shop, slot));
			assertEquals(17, level(slot), "locked item " + slot);
			assertEquals("LOCK", text(field(shop, NAMES[slot] + "LevelLabel")));
		}
		assertEquals(1000000, G.config.getGold());

		G.config.setLockLevel(5, false);
		G.config.setGold(0);
		// With level 5 open and no gold, each click opens the gold shop, and closing it must bring
		// a new upgrade screen that keeps the same exit.
		for (int slot : new int[] { 0, 1, 2, 3, 5, 6, 7, 8 }) {
			click(button(shop, slot));
			settle();
			click(closeButton(assertInstanceOf(ShopScreen.class, top())));
			settle();
			ShopScene again = assertInstanceOf(ShopScene.class, top(), "short of gold, slot " + slot);
			assertNotSame(shop, again);
			assertSame(shop.onExit, again.onExit);
			shop = again;
		}

		G.config.setGold(1000000);
		for (int slot : ITEMS) {
			int gold = G.config.getGold();
			click(button(shop, slot));
			// Buying from level 17 charges the key at 17 and shows "LV: 19" with the next price,
			// from the key at 18.
			assertEquals(gold - price(slot, 17), G.config.getGold(), "slot " + slot);
			assertEquals("LV: 19", text(field(shop, NAMES[slot] + "LevelLabel")));
			assertEquals(TextUtil.formatNumber(price(slot, 18)), text(field(shop, NAMES[slot] + "PriceLabel")));
		}
		assertSame(shop.gunAtlas.gun[1], region(shop.laserImage));
		assertEquals(1, G.config.getQuantityRocket());
		assertSame(shop.gunAtlas.gunRocket[1], region(shop.rocketImage));
		assertSame(shop.gunAtlas.gunFlak[1], region(shop.flakImage));
		assertSame(shop.gunAtlas.gunElectric[1], region(shop.electricImage));

		for (int slot : ITEMS) {
			// At 68, one click buys level 69 and a second click spends nothing and shows "MAX".
			raise(slot, 68);
			click(button(shop, slot));
			int gold = G.config.getGold();
			click(button(shop, slot));
			assertEquals(69, level(slot));
			assertEquals(gold, G.config.getGold(), "MAX buys nothing, slot " + slot);
			assertEquals("MAX", text(field(shop, NAMES[slot] + "LevelLabel")));
		}
		int gold = G.config.getGold();
		// Four nuclear clicks buy only three, so the count stays at X3, and the screen does not
		// switch to the gold shop.
		for (int i = 0; i < 4; i++) {
			click(button(shop, 2));
		}
		settle();
		assertEquals("X3", text(shop.nuclearLabel));
		assertEquals(gold - 3 * price(2, 0), G.config.getGold());
		assertSame(shop, top());
	}

	/** The gold shop's close button: the last button of its root. */
	private static Button closeButton(ShopScreen screen) throws Exception {
		Button close = null;
		for (Actor a : ((Group) field(screen, "root")).getChildren()) {
			close = a instanceof Button ? (Button) a : close;
		}
		return close;
	}

	@Test
	void backGoesToTheMenuAndContinueRunsTheExit() throws Exception {
		// Continue, in slot 10, runs the exit ContinueRunnable set up, which opens the world map.
		click(button(afterWin(), 10));
		settle();
		assertInstanceOf(GameScene.class, top());
		click(afterWin().backButton);
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}

	@Test
	void firstVisitTutorialStepsToTheGun() throws Exception {
		ShopScene shop = fromMenu();
		TutorialOverlay tutorial = shop.focusCursor;
		assertEquals(0, tutorial.step);
		// Five taps anywhere move the first-visit tutorial to step 5.
		for (int i = 0; i < 5; i++) {
			G.sceneManager.touchDown(480, 320, 0, 0);
		}
		assertEquals(5, tutorial.step);
		G.sceneManager.touchDown(480, 320, 0, 0);
		G.sceneManager.touchDown(480, 320, 0, 0);
		assertFalse(tutorial.touchDown(480, 320, 0, 0), "past the last step the overlay lets input through");
		assertSame(shop.gunAtlas.button_upgrade[0], ((TextureRegionDrawable) button(shop, 1).getStyle().up).getRegion(),
				"a tap leaves the gun's button unpressed");

		// Once an upgrade has been counted, the menu's upgrade screen opens with no tutorial.
		G.config.increaseTimeUpgrade();
		click(shop.backButton);
		settle();
		assertNull(fromMenu().focusCursor);
	}
}
