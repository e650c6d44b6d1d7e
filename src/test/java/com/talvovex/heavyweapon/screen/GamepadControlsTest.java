/*
 * The gamepad (Moga) on every screen: each screen's listener through the real screen, the main
 * menu's and the upgrade screen's D-pad rules, and the listener passing between covered screens.
 */
package com.talvovex.heavyweapon.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.common.NativeFlatform.MogaListener;
import com.talvovex.heavyweapon.specific.LevelShare;
import com.talvovex.heavyweapon.specific.U;
import com.talvovex.jarvis.scene.Scene;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives each screen's gamepad listener through the real scenes, with open() setting G.isMoga
 * before a scene is shown and platform.moga holding whichever listener is installed at that
 * moment. That one shared field is how control passes between screens: each screen puts its own
 * listener there, it goes null while one screen covers another, and the tests check its type and
 * its back-reference to the scene after each change. The dpad helper turns the numbers 0 to 3 into
 * D-pad presses, so tables of steps and expected indexes can be replayed in loops. playUntil plays
 * level 0 frame by frame until a dialog or screen of a given type is on top.
 */
class GamepadControlsTest extends GameTestBase {
	/** Lets the start menu end its entrance, which would push the gamepad picture once G.isMoga is set. */
	@BeforeEach
	void finishStartMenu() {
		// Ten frames at 0.05 s each give the start menu half a second before a test opens its own
		// scene.
		frames(10);
	}

	/**
	 * Every render gets the same 0.05 s delta, so n frames advance 0.05·n seconds of scene time;
	 * for example, 20 frames make one second.
	 */
	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			G.sceneManager.render(0.05f);
		}
	}

	private MogaListener moga() {
		return platform.moga;
	}

	private <T extends Scene> T open(T scene) {
		// The flag is set before setScene, so it is already true when the new scene starts.
		G.isMoga = true;
		G.sceneManager.setScene(scene);
		settle();
		return scene;
	}

	/** A main menu without the tutorial, the reminder or the gamepad picture. */
	private MainMenuScene menu() {
		G.isShowMoga = true;
		G.config.setFirstGame(false);
		return open(new MainMenuScene());
	}

	/** Runs level 0 (pressing A each frame when shoot) until a scene of the type is on top. */
	private <T> T playUntil(Class<T> type, boolean shoot) {
		// The loop is bounded at 5000 frames, which is 250 s of game time; if the wanted scene
		// never appears, the assertion below fails instead of the test hanging.
		open(new GameLevelScene(0));
		for (int i = 0; i < 5000 && !type.isInstance(top()); i++) {
			// A is sent only while the level's own listener is installed, so dialogs that cover
			// the level never receive it as a menu choice.
			if (shoot && moga() instanceof GameLevelMogaListener) {
				moga().onButtonADown();
			}
			G.sceneManager.render(0.05f);
		}
		settle();
		return assertInstanceOf(type, top());
	}

	/** 0 up, 1 down, 2 left, 3 right. */
	private void dpad(int direction) {
		// Any value other than 0, 1 or 2 presses right, so 3 and every larger number act the same.
		switch (direction) {
		case 0 -> moga().onDPadUpDown();
		case 1 -> moga().onDPadDownDown();
		case 2 -> moga().onDPadLeftDown();
		default -> moga().onDPadRightDown();
		}
	}

	@Test
	void firstMenuPushesTheGamepadScreenOnceAndAClosesIt() {
		// The menu is opened without setting isShowMoga, so after ten frames its entrance pushes
		// the gamepad picture over it.
		MainMenuScene menu = open(new MainMenuScene());
		frames(10);
		settle();
		assertInstanceOf(GamepadScreen.class, top());
		moga().onButtonADown();
		settle();
		assertSame(menu, top());
		// Closing the picture must hand the listener back to this same menu object, not to a new
		// one.
		assertSame(menu, ((MainMenuInputListener) moga()).menu);
		// A second menu in the same run must not push the picture again, so after the same ten
		// frames the menu itself stays on top.
		open(new MainMenuScene());
		frames(10);
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}

	@Test
	void mainMenuDPadRules() {
		// isShowMoga keeps the picture away, so the only thing holding the selection here is the
		// first-play tutorial.
		G.isShowMoga = true;
		MainMenuScene menu = open(new MainMenuScene());
		moga().onDPadDownDown();
		moga().onDPadRightDown();
		assertEquals(6, menu.selectedIndex, "held under the first-play tutorial");
		G.config.setFirstGame(false);
		// A locked time mission opened three days ago (3 × 86,400,000 ms) makes the reminder due
		// on the next menu.
		G.config.setLockTimeMission(true);
		G.config.setTimeMissionOpen(System.currentTimeMillis() - 3 * 86400000L);
		menu = open(new MainMenuScene());
		moga().onDPadLeftDown();
		assertEquals(8, menu.selectedIndex, "the mission reminder highlights missions and holds");
		// A tap on the reminder's overlay followed by one frame clears it before left is tried
		// again.
		menu.tutorial.touchDown(0, 0, 0, 0);
		frames(1);
		moga().onDPadLeftDown();
		assertEquals(5, menu.selectedIndex, "free once the reminder is tapped away");
		// Where each direction leads from 0..9: up, down, left, right.
		String[] to = { "4444117896", "4444119678", "6212245555", "1244560000" };
		// The table gives the target for direction d from entry `from`; for example, down from 5
		// is to[1].charAt(5) = '1', and right from 3 is to[3].charAt(3) = '4'.
		for (int d = 0; d < 4; d++) {
			for (int from = 0; from < 10; from++) {
				// The selection is set directly before each press, so each case starts from its
				// own index and not from where the previous press left it.
				menu.selectedIndex = from;
				dpad(d);
				assertEquals(to[d].charAt(from) - '0', menu.selectedIndex, "direction " + d + " from " + from);
			}
		}
	}

	@Test
	void aboutGoesBackOnAOrBAndLeavingTakesTheListener() {
		// The first pass leaves the about screen with A and the second with B; both must give the
		// listener back to the menu.
		for (int b = 0; b < 2; b++) {
			menu();
			// Three right presses move the selection to the entry that A opens as the about
			// screen.
			for (int i = 0; i < 3; i++) {
				moga().onDPadRightDown();
			}
			moga().onButtonADown();
			G.sceneManager.render(0.05f);
			// After a single frame the listener is null because the menu has released it and the
			// about screen has not yet installed its own.
			assertNull(moga());
			settle();
			assertInstanceOf(AboutScreen.class, top());
			assertInstanceOf(AboutMogaListener.class, moga());
			if (b == 0) {
				moga().onButtonADown();
			} else {
				moga().onButtonBDown();
			}
			settle();
			assertInstanceOf(MainMenuInputListener.class, moga());
		}
	}

	@Test
	void missionsClaimClampAndBack() {
		// Three counted upgrades complete the "Buy 3 upgrades" mission, so the second missions
		// entry can be claimed.
		for (int i = 0; i < 3; i++) {
			G.config.increaseTimeUpgrade();
		}
		menu();
		// Two up presses and then A on the menu open the missions screen.
		moga().onDPadUpDown();
		moga().onDPadUpDown();
		moga().onButtonADown();
		settle();
		MissionScene missions = assertInstanceOf(MissionScene.class, top());
		assertSame(missions, ((MissionMogaListener) moga()).scene);
		int gold = G.config.getGold();
		// Down moves to the second mission, and A claims its 800 gold at once.
		moga().onDPadDownDown();
		moga().onButtonADown();
		assertEquals(gold + 800, G.config.getGold(), "mission 2, buy 3 upgrades, paid");
		assertFalse(G.config.getDataMission()[1].getText().equals("Buy 3 upgrades"));
		// Each step is a direction for dpad, and seen holds the index expected after it; the downs
		// from 3 keep the selection at 3, so it cannot go past the last entry.
		int[] steps = { 1, 1, 1, 1, 3, 3, 0, 2 };
		int[] seen = { 2, 3, 3, 3, 4, 3, 2, 2 };
		for (int i = 0; i < steps.length; i++) {
			dpad(steps[i]);
			assertEquals(seen[i], missions.selectedIndex, "move " + i);
		}
		// Both the press and the release of B are sent before the menu is expected on top.
		moga().onButtonBDown();
		moga().onButtonBUp();
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}

	@Test
	void upgradeTutorialStepsOnARelease() {
		// With 100,000 gold, any purchase the tutorial allows can go through, so lack of gold
		// cannot explain a purchase that does not happen.
		G.config.setGold(100000);
		ShopScene shop = open(new ShopScene(null));
		// While the tutorial is at step 0, down and A change neither the focus nor the player
		// level.
		moga().onDPadDownDown();
		moga().onButtonADown();
		assertEquals(0, shop.focusIndex);
		assertEquals(0, G.config.getLevelPlayer());
		// The tutorial moves one step on each release of A, so five releases reach step 5, and the
		// focus is on the gun by then.
		for (int i = 0; i < 5; i++) {
			moga().onButtonAUp();
		}
		assertEquals(5, shop.focusCursor.step);
		assertEquals(1, shop.focusIndex);
		moga().onDPadDownDown();
		assertEquals(1, shop.focusIndex, "D-pad held up to step 5");
		// At step 5, A buys the gun's first level, which costs the price under its first key.
		moga().onButtonADown();
		assertEquals(1, G.config.getLevelGun());
		assertEquals(100000 - shop.priceTable.priceOf(U.KI_GUN_PRICE[0]), G.config.getGold());
		// A is released before down so that the release is not counted as another tutorial step.
		moga().onButtonAUp();
		moga().onDPadDownDown();
		assertEquals(2, shop.focusIndex);
		// Pressing B shows the back button's pressed skin, and releasing B leaves the screen.
		moga().onButtonBDown();
		assertSame(shop.backPressedSkin, shop.backButton.getStyle().up);
		moga().onButtonBUp();
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}

	@Test
	void upgradeScreenDPadRules() {
		G.config.increaseTimeUpgrade();
		// The counter is kept in a one-element array so the onExit lambda can increase it.
		int[] exits = new int[1];
		// {with onExit, open levels, from, direction (0 up, 1 down, 2 left, 3 right), to}
		int[][] rules = { { 0, 0, 2, 1, 4 }, { 0, 0, 4, 1, 9 }, { 0, 0, 9, 1, 0 }, { 0, 0, 0, 0, 9 },
				{ 0, 0, 4, 0, 2 }, { 0, 0, 0, 3, 0 }, { 0, 0, 4, 3, 9 }, { 0, 3, 2, 1, 3 }, { 0, 3, 6, 1, 9 },
				{ 0, 3, 9, 0, 6 }, { 0, 3, 1, 3, 6 }, { 0, 3, 2, 2, 2 }, { 0, 5, 8, 1, 9 }, { 0, 5, 9, 0, 8 },
				{ 0, 5, 3, 3, 8 }, { 0, 5, 8, 2, 3 }, { 0, 0, 9, 2, 4 }, { 1, 0, 4, 2, 10 }, { 1, 0, 10, 2, 9 },
				{ 1, 0, 9, 2, 4 }, { 1, 0, 9, 3, 10 }, { 1, 0, 1, 2, 1 }, { 1, 0, 10, 1, 10 }, { 1, 5, 6, 3, 6 },
				{ 1, 0, 10, 3, 4 } };
		// Pass 0 opens the screen without onExit and pass 1 with it; each row's first value picks
		// the pass it belongs to.
		for (int x = 0; x < 2; x++) {
			ShopScene shop = open(new ShopScene(x == 0 ? null : () -> exits[0]++));
			for (int[] r : rules) {
				if (r[0] == x) {
					// A fresh Config for every row means only the row's own level is open; for
					// example, {0,3,2,1,3} reaches slot 3 with level 3 open, while {0,0,2,1,4}
					// skips to 4 with none open.
					G.config = new Config();
					G.config.increaseTimeUpgrade();
					G.config.setLockLevel(r[1], false);
					shop.focusIndex = r[2];
					dpad(r[3]);
					assertEquals(r[4], shop.focusIndex, java.util.Arrays.toString(r));
				}
			}
			// In both passes the last matching row leaves the focus on slot 4, which shows the
			// back button as pressed.
			assertSame(shop.backPressedSkin, shop.backButton.getStyle().up, "slot 4 highlighted");
		}
		// The second screen has onExit, so left from 4 goes to slot 10 (row {1,0,4,2,10}), and A
		// there runs the exit once.
		dpad(2);
		moga().onButtonADown();
		assertEquals(1, exits[0], "A on slot 10 runs onExit");
		// Right from 10 returns to slot 4 (row {1,0,10,3,4}), and A there leaves for the menu.
		dpad(3);
		moga().onButtonADown();
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}

	@Test
	void pauseMovesOverItsButtonsAndAResumesTheLevel() {
		GameLevelScene level = open(new GameLevelScene(0));
		moga().onButtonStartDown();
		settle();
		PauseDialog pause = assertInstanceOf(PauseDialog.class, top());
		assertSame(pause, ((PauseMogaListener) moga()).dialog);
		// Down moves from 0 to 1, right to 2, left to 1, up to 0, and a final left stays at 0.
		int[] steps = { 1, 3, 2, 0, 2 };
		int[] seen = { 1, 2, 1, 0, 0 };
		for (int i = 0; i < steps.length; i++) {
			dpad(steps[i]);
			assertEquals(seen[i], pause.selectedIndex, "move " + i);
		}
		// A on entry 0 resumes the level, so the pause flag is cleared and the level's listener is
		// back.
		moga().onButtonADown();
		settle();
		assertSame(level, top());
		assertFalse(pause.levelShare.isPause());
		assertSame(level, ((GameLevelMogaListener) moga()).scene);
	}

	@Test
	void reviveOkBuysTheRevivalOnceGoldIsEnough() {
		// The level is played without shooting until the revive dialog appears.
		ReviveDialog revive = playUntil(ReviveDialog.class, false);
		moga().onDPadRightDown();
		assertEquals(1, revive.selected);
		// With no gold, OK opens the gold shop instead of buying.
		G.config.setGold(0);
		moga().onButtonADown();
		settle();
		assertInstanceOf(ShopScreen.class, top());
		assertNull(moga(), "the gold shop covers the dialog");
		// Gold is added while the shop is open, so after going back the same OK press can afford
		// the revival.
		G.config.setGold(5000);
		top().onBack();
		settle();
		assertSame(revive, ((ReviveMogaListener) moga()).dialog);
		moga().onButtonADown();
		settle();
		assertEquals(5000 - revive.levelValues.priceOf(U.KI_GOLD_SAVE_ME[0]), G.config.getGold());
		assertInstanceOf(GameLevelScene.class, top());
		assertInstanceOf(GameLevelMogaListener.class, moga());
	}

	@Test
	void loseMovesOverThreeButtonsAndUpgradeLeadsBackToTheLevel() {
		// A on the dialog without moving the selection declines the revival and leads to the lose
		// screen.
		playUntil(ReviveDialog.class, false);
		moga().onButtonADown();
		settle();
		LoseScreen lose = assertInstanceOf(LoseScreen.class, top());
		assertSame(lose, ((LoseScreenMogaListener) moga()).screen);
		// The first left keeps the selection at 0; after that the moves go 1, 2, 1, 0, and the
		// last up from 0 lands on 1.
		int[] steps = { 2, 1, 3, 2, 0, 0 };
		int[] seen = { 0, 1, 2, 1, 0, 1 };
		for (int i = 0; i < steps.length; i++) {
			dpad(steps[i]);
			assertEquals(seen[i], lose.selectedIndex, "move " + i);
		}
		// A on entry 1 opens the upgrade screen, and running its exit takes play back into a
		// level.
		moga().onButtonADown();
		settle();
		assertInstanceOf(ShopGamepadListener.class, moga());
		((ShopScene) top()).onExit.run();
		settle();
		assertInstanceOf(GameLevelScene.class, top());
	}

	@Test
	void victoryContinueOpensTheUpgradeScreen() {
		// Pressing A every frame while the level has focus plays through to the victory screen.
		VictoryScreen2 victory = playUntil(VictoryScreen2.class, true);
		assertSame(victory, ((VictoryMogaListener) moga()).screen);
		moga().onDPadDownDown();
		assertEquals(1, victory.selectedIndex);
		moga().onDPadUpDown();
		assertEquals(0, victory.selectedIndex);
		moga().onButtonADown();
		settle();
		// Continue on the victory screen opens the upgrade screen with a VictoryMogaTransition as
		// its exit.
		assertInstanceOf(VictoryMogaTransition.class, ((ShopScene) top()).onExit);
		assertInstanceOf(ShopGamepadListener.class, moga());
	}

	@Test
	void oldVictoryScreenTogglesAndGoesToTheMenu() {
		open(new GameLevelScene(0));
		moga().onButtonStartDown();
		settle();
		// Pausing a level is how this test gets a LevelShare to build the older victory screen
		// with.
		LevelShare share = ((PauseDialog) top()).levelShare;
		VictoryScreen victory = open(new VictoryScreen(0, share));
		assertSame(victory, ((VictoryScreenMogaListener) moga()).screen);
		// Up moves from 0 to 1, and both down presses leave the selection at 1.
		moga().onDPadUpDown();
		assertEquals(1, victory.selectedIndex);
		moga().onDPadDownDown();
		moga().onDPadDownDown();
		assertEquals(1, victory.selectedIndex);
		moga().onButtonADown();
		settle();
		assertInstanceOf(MainMenuScene.class, top());
		assertInstanceOf(MainMenuInputListener.class, moga());
	}
}
