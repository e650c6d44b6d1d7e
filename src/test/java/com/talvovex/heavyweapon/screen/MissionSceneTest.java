/*
 * The missions screen opened from the main menu, the mission rules of each mode, and the main
 * menu's mission reminder.
 */
package com.talvovex.heavyweapon.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.Mission;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * Opens the missions screen the way the main menu's mission button does and taps its entries by
 * index from the private buttons array: 0 to 2 are the mission buttons, 3 opens the gold shop and
 * 4 goes back. Each mission row is read from the rows group as label texts. The tests set progress
 * through G.config, then check the texts, the claim or go skins, the gold and the saved copy, and
 * what each go button opens. The main menu's reward badge and its mission reminder, driven by the
 * time a complete mission was first seen, are checked from the menu side.
 */
class MissionSceneTest extends GameTestBase {
	/**
	 * One day in milliseconds: 86,400,000.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private MainMenuScene menu() {
		G.sceneManager.setScene(new MainMenuScene());
		settle();
		return (MainMenuScene) top();
	}

	/** Opens the missions screen with the main menu's mission button runnable. */
	private MissionScene open() {
		new MissionButtonListener(menu()).run();
		settle();
		return (MissionScene) top();
	}

	private void tap(MissionScene s, int entry) throws Exception {
		click(((Button[]) get(s, "buttons"))[entry]);
		settle();
	}

	/**
	 * Each mission takes five children of rows, and children 0, 1 and 3 of a block are its text,
	 * progress and gold; for example, row 1 reads children 5, 6 and 8.
	 */
	private String row(MissionScene s, int i) throws Exception {
		Group rows = (Group) get(s, "rows");
		StringBuilder b = new StringBuilder();
		for (int k : new int[] { 0, 1, 3 }) {
			b.append(((Label) rows.getChild(i * 5 + k)).getText()).append('|');
		}
		return b.toString();
	}

	private boolean badge(MainMenuScene m) throws Exception {
		return ((Actor) get(m, "rewardBadge")).isVisible();
	}

	@Test
	void showsThreeMissionsWithProgressGoldAndClaimOrGo() throws Exception {
		G.config.setStarLevel(0, 3);
		G.config.increaseTimeUpgrade();
		MissionScene s = open();
		// One star on level 0 completes the first mission, and one counted upgrade shows as 1/3 on
		// the second.
		assertEquals("Win level 1|1/1|500|", row(s, 0));
		assertEquals("Buy 3 upgrades|1/3|800|", row(s, 1));
		assertEquals("Complete 2 maps|0/2|1,000|", row(s, 2));
		Button[] b = (Button[]) get(s, "buttons");
		// A claimable mission gets the OK skin and an unfinished one gets the continue skin.
		assertSame(s.assets.getAtlas(G.r.buttonAtlas).button_ok[0], ((TextureRegionDrawable) b[0].getStyle().up).getRegion());
		assertSame(s.assets.getAtlas(G.r.buttonAtlas).buttoncontinues[0], ((TextureRegionDrawable) b[1].getStyle().up).getRegion());
	}

	@Test
	void upgradesBoughtCompleteTheUpgradeMission() throws Exception {
		G.config.setGold(100000);
		// Go on the upgrade mission opens the upgrade screen, where three gun upgrades are bought
		// before going back.
		tap(open(), 1);
		for (int i = 0; i < 3; i++) {
			new GunUpgradeAction((ShopScene) top()).run();
			settle();
		}
		top().onBack();
		settle();
		assertTrue(G.config.isCompleteMission(1));
		assertTrue(badge((MainMenuScene) top()));
		MissionScene s = open();
		assertEquals("Buy 3 upgrades|3/3|800|", row(s, 1));
		assertTrue(s.rewardReady[1]);
	}

	@Test
	void claimAddsGoldReplacesMissionSavesAndClearsBadge() throws Exception {
		G.config.setStarLevel(0, 1);
		MainMenuScene m = menu();
		assertTrue(badge(m));
		// A tap on the mission button under the blinking sprite opens the missions.
		click(((Stage) get(m, "stage")).hit(850, 400, true));
		settle();
		MissionScene s = (MissionScene) top();
		Sound click = s.assets.get(G.r.soundClick, Sound.class);
		clearInvocations(click);
		tap(s, 0);
		verify(click, times(1)).play();
		Button claimed = ((Button[]) get(s, "buttons"))[0];
		assertSame(s.assets.getAtlas(G.r.buttonAtlas).buttoncontinues[0], ((TextureRegionDrawable) claimed.getStyle().up).getRegion());
		// The starting 1000 gold plus the 500 reward gives 1500, in memory and in the saved copy.
		assertEquals(1500, G.config.getGold());
		assertEquals(1500, G.configSaver.load().getGold());
		assertEquals("Kill 20 enemies in endless mode|0/20|1,200|", row(s, 0));
		assertFalse(s.rewardReady[0]);
		tap(s, 4);
		assertFalse(badge((MainMenuScene) top()));
	}

	@Test
	void goOpensThePlaceOfEachMode() throws Exception {
		tap(open(), 0);
		assertEquals(0, get(top(), "level"));
		assertEquals(GameLevelScene.GameMode.NORMAL, get(top(), "mode"));
		tap(open(), 1);
		assertNull(((ShopScene) top()).onExit);
		tap(open(), 2);
		assertInstanceOf(GameScene.class, top());
		// Moving the first slot on to its next mission turns it into the endless mission, whose go
		// opens level 100 in endless mode.
		G.config.nextMission(0);
		tap(open(), 0);
		assertEquals(100, get(top(), "level"));
		assertEquals(GameLevelScene.GameMode.ENLESS, get(top(), "mode"));
	}

	@Test
	void reloadReopensMissionsThroughTheShopAndBackGoesToMenu() throws Exception {
		MissionScene s = open();
		tap(s, 3);
		assertInstanceOf(ShopScreen.class, top());
		top().onBack();
		settle();
		assertInstanceOf(MissionScene.class, top());
		tap((MissionScene) top(), 4);
		assertInstanceOf(MainMenuScene.class, top());
	}

	@Test
	void reminderUsesTheTimeACompleteMissionWasFirstSeen() {
		G.config.setFirstGame(false);
		G.config.setStarLevel(0, 1);
		assertNull(menu().tutorial);
		assertTrue(G.config.isLockTimeMission());
		// The first menu that sees a complete mission locks the reminder time to now, within one
		// minute.
		assertTrue(System.currentTimeMillis() - G.config.getTimeMission() < 60000);
		G.config.setTimeMissionOpen(System.currentTimeMillis() - 3 * DAY);
		assertEquals("time_mission", menu().tutorial.type);
		// Showing the reminder counts it once, and the next menu has none, since the time was set
		// back to now.
		assertEquals(1, G.config.time_show_note_mision);
		assertNull(menu().tutorial);
		assertTrue(System.currentTimeMillis() - G.config.getTimeMission() < 60000);
	}

	@Test
	void completionAndClaimRulesOfEachMode() throws Exception {
		Mission[] m = G.config.getDataMission();
		// Each mission is left one short: two of three upgrades, one of two maps, and no star.
		G.config.increaseTimeUpgrade();
		G.config.increaseTimeUpgrade();
		G.config.increaseTimeCompleteMap();
		for (Mission x : m) {
			Helper.completeMission(x);
			assertFalse(x.isComplete());
		}
		G.config.setStarLevel(0, 1);
		G.config.increaseTimeUpgrade();
		G.config.increaseTimeCompleteMap();
		for (Mission x : m) {
			Helper.completeMission(x);
			assertTrue(x.isComplete());
		}
		MissionScene s = open();
		for (int i = 0; i < 3; i++) {
			tap(s, i);
		}
		// Claiming all three adds 500 + 800 + 1000 to the starting 1000, which gives 3300 in the
		// saved copy.
		assertEquals(3300, G.configSaver.load().getGold());
		m = G.config.getDataMission();
		assertEquals("1 0 2", m[0].getMode() + " " + m[1].getMode() + " " + m[2].getMode());
		assertEquals("0|0|0", m[0].getProgress() + "|" + m[1].getProgress() + "|" + m[2].getProgress());
		// Nineteen endless kills are one short of the 20 needed; one more kill completes it.
		G.config.increaseKillEndless(19);
		Helper.completeMission(m[0]);
		assertFalse(m[0].isComplete());
		G.config.increaseKillEndless(1);
		G.config.setStarLevel(2, 1);
		Helper.completeMission(m[0]);
		Helper.completeMission(m[1]);
		assertTrue(m[0].isComplete() && m[1].isComplete());
		assertFalse(G.config.isCompleteMission(2));
	}

	@Test
	void reminderIsDueAfterTwoDaysAtMostThreeTimes() {
		MainMenuScene menu = (MainMenuScene) top();
		G.config.setTimeMissionOpen(System.currentTimeMillis() - 3 * DAY);
		// Without the lock flag the reminder is not due, however old the time is.
		assertFalse(menu.isMissionReminderDue());
		G.config.setLockTimeMission(true);
		assertTrue(menu.isMissionReminderDue());
		// Forty-seven hours is not enough and forty-nine is, so the limit lies between the two.
		G.config.setTimeMissionOpen(System.currentTimeMillis() - 47 * DAY / 24);
		assertFalse(menu.isMissionReminderDue());
		G.config.setTimeMissionOpen(System.currentTimeMillis() - 49 * DAY / 24);
		assertTrue(menu.isMissionReminderDue());
		// A show count of 2 still allows the reminder and 3 stops it, so it appears at most three
		// times.
		G.config.time_show_note_mision = 2;
		assertTrue(menu.isMissionReminderDue());
		G.config.time_show_note_mision = 3;
		assertFalse(menu.isMissionReminderDue());
	}
}
