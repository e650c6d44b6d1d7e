/*
 * The start, the main menu with its buttons, tutorials and rate dialog, settings, about and the
 * saved config, through MainGame as the host runs it.
 */
package com.talvovex.heavyweapon.screen;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Array;
import com.talvovex.common.G;
import com.talvovex.heavyweapon.MainGame;
import com.talvovex.jarvis.scene.Scene;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Runs MainGame and the scenes it shows through the calls a host makes (create, render through the
 * scene manager, touch and key input, pause and dispose), and reads private widget fields by
 * reflection to check labels, images and buttons. restart disposes the current game and builds a
 * new one on the same platform, so the saved config and the platform's record of opened links,
 * exits and dialog callbacks carry across launches. The menu music comes from the asset manager,
 * and the tests check it with Mockito as a mock.
 */
class MainMenuSceneTest extends GameTestBase {
	/**
	 * Only fields declared on the object's own class are found; a field that is declared only on a
	 * superclass makes getDeclaredField throw NoSuchFieldException.
	 */
	static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	MainMenuScene menu() {
		G.sceneManager.setScene(new MainMenuScene());
		settle();
		return (MainMenuScene) top();
	}

	/**
	 * Clicks the actor stored in the named field and returns the scene on top afterwards, which
	 * may be a new scene and not s.
	 */
	Scene press(Scene s, String button) throws Exception {
		click((Actor) get(s, button));
		settle();
		return top();
	}

	/**
	 * The same platform object is passed in, so the saved settings and the recorded calls survive
	 * the new launch.
	 */
	void restart() {
		game.dispose();
		game = new MainGame(platform);
		game.create();
		settle();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			G.sceneManager.render(0.05f);
		}
	}

	Music menuMusic() {
		return G.resourceManager.assetManager.get(G.r.musicMenu.path, Music.class);
	}

	@Test
	void startShowsTheLoadingScreenThenTheMainMenu() throws Exception {
		// This game is created inside the test, so its loading scene can be inspected before any
		// menu shows.
		game = new MainGame(platform);
		game.create();
		frames(10);
		assertNull(top());
		Stage stage = (Stage) get(get(G.sceneManager, "loadingScene"), "stage");
		String texts = "";
		int turned = 0;
		// Label texts are joined, each followed by "|", and rotated images are counted.
		for (Actor a : stage.getActors()) {
			texts += a instanceof Label ? ((Label) a).getText() + "|" : "";
			turned += a instanceof Image && a.getRotation() != 0 ? 1 : 0;
		}
		assertEquals(2, turned);
		// The first label must be all digits, and the second must be one of the tips.
		assertTrue(texts.matches("\\d+\\|.+\\|") && Arrays.asList(G.t.tips).contains(texts.split("\\|")[1]), texts);
		settle();
		assertInstanceOf(MainMenuScene.class, top());
		// The count is 2 because this create follows the one that made the game the test started
		// with.
		assertEquals(2, G.config.getNumberOpenGame());
	}

	@Test
	void menuShowsGoldGunsBadgesFireAndMusic() throws Exception {
		// Gold of 12500 must show with a group separator, and unlocking level 3 shows the missile
		// and rocket guns but not the flak or electric guns.
		G.config.setGold(12500);
		G.config.setLockLevel(3, false);
		G.config.setStarLevel(0, 1);
		// Earlier calls on the music mock are cleared, so verify only counts what the new menu
		// does.
		clearInvocations(menuMusic());
		MainMenuScene m = menu();
		assertEquals("12,500", ((Label) get(m, "moneyLabel")).getText().toString());
		assertNotNull(get(m, "gunMissileImage"));
		assertNotNull(get(m, "gunRocketImage"));
		assertNull(get(m, "gunFlakImage"));
		assertNull(get(m, "gunElectricImage"));
		for (String badge : new String[] { "upgradeBadge", "rewardBadge", "missionSprite" }) {
			assertTrue(((Actor) get(m, badge)).isVisible(), badge);
		}
		assertEquals(2, ((Array<?>) get(G.effManager, "effects")).size);
		verify(menuMusic()).setLooping(true);
		verify(menuMusic()).play();
		// With only 100 gold the upgrade badge hides, and with music disabled the menu never calls
		// play.
		G.config.setGold(100);
		G.config.setMusicEnable(false);
		clearInvocations(menuMusic());
		m = menu();
		assertFalse(((Actor) get(m, "upgradeBadge")).isVisible());
		verify(menuMusic(), never()).play();
	}

	@Test
	void gunsTurnOneAfterAnother() throws Exception {
		G.config.setLockLevel(5, false);
		MainMenuScene m = menu();
		// For 120 frames (six seconds), exactly one of the three gun images has an action running
		// in each frame.
		for (int i = 0; i < 120; i++) {
			frames(1);
			int actions = 0;
			for (String gun : new String[] { "gunLaserImage", "gunFlakImage", "gunRocketImage" }) {
				actions += ((Actor) get(m, gun)).getActions().size;
			}
			assertEquals(1, actions);
		}
	}

	@Test
	void firstPlayTutorialMovesOnWithATap() {
		// The starting scene is a first-play menu, so its tutorial is the "menu" one, and a tap
		// anywhere moves it to step 1.
		MainMenuScene m = (MainMenuScene) top();
		assertEquals("menu", m.tutorial.type);
		G.sceneManager.touchDown(10, 10, 0, 0);
		assertEquals(1, m.tutorial.step);
	}

	@Test
	void menuButtonsOpenTheirScenes() throws Exception {
		// On the first game, the world map button starts tutorial level 101; once the first game
		// is over, the same button opens the map.
		Scene level = press(top(), "worldMapButton");
		assertEquals(101, get(level, "level"));
		assertEquals(GameLevelScene.GameMode.TUTORIAL, get(level, "mode"));
		G.config.setFirstGame(false);
		assertInstanceOf(GameScene.class, press(menu(), "worldMapButton"));
		assertEquals(GameLevelScene.GameMode.ENLESS, get(press(menu(), "endlessButton"), "mode"));
		assertInstanceOf(MissionScene.class, press(menu(), "missionButton"));
		assertInstanceOf(ShopScene.class, press(menu(), "upgradeButton"));
		assertInstanceOf(ShopScreen.class, press(menu(), "shopButton"));
		assertInstanceOf(SettingsDialog.class, press(menu(), "settingButton"));
		MainMenuScene m = menu();
		// Rate and more games each open one link on the platform.
		press(m, "rateButton");
		press(m, "moreGamesButton");
		assertEquals(2, platform.opened.size());
		assertFalse(((Actor) get(m, "infoButton")).isVisible());
		assertFalse(m.facebookButton.isVisible());
		// BACK on the main menu asks the platform to exit exactly once.
		G.sceneManager.keyDown(Keys.BACK);
		assertEquals(1, platform.exits);
	}

	@Test
	void thirdLaunchAsksForARatingOnce() {
		restart();
		assertNull(platform.dialogYes);
		restart();
		platform.dialogYes.run();
		assertTrue(platform.opened.get(0).startsWith("market://"));
		platform.dialogYes = null;
		restart();
		assertNull(platform.dialogYes);
		assertFalse(G.config.isEnableVote());
	}

	@Test
	void settingsSwitchesActAtOnceAndSurviveARestart() throws Exception {
		G.config.setSoundEnable(false);
		Music music = menuMusic();
		SettingsDialog s = (SettingsDialog) press(top(), "settingButton");
		// A switch reads as up when its setting is off: music and vibrate start on, sound is
		// turned off above, and the touch pad starts off.
		assertFalse(s.musicButton.isUp());
		assertTrue(s.soundButton.isUp());
		assertFalse(s.vibrateButton.isUp());
		assertTrue(s.touchPadButton.isUp());
		click(s.musicButton);
		verify(music).pause();
		// Turning music off pauses the same music object, and turning it on plays it again;
		// together with the menu's own start that makes two plays and no dispose.
		click(s.musicButton);
		verify(music, times(2)).play();
		verify(music, never()).dispose();
		click(s.soundButton);
		click(s.vibrateButton);
		click(s.touchPadButton);
		assertInstanceOf(MainMenuScene.class, press(s, "okButton"));
		// After a restart the toggled values are read back from storage, and the switches show
		// them.
		restart();
		assertTrue(G.config.isMusicEnable() && G.config.isSoundEnable() && G.config.isTouchPadEnable());
		assertFalse(G.config.isVibrateEnable());
		s = (SettingsDialog) press(top(), "settingButton");
		assertFalse(s.soundButton.isUp() || s.touchPadButton.isUp());
		assertTrue(s.vibrateButton.isUp());
		G.sceneManager.keyDown(Keys.ESCAPE);
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}

	@Test
	void aboutScrollsToTheEndHoldsOnTouchAndGoesBack() throws Exception {
		// The about screen is reached here with three left presses on the gamepad, which is one
		// more way into it.
		G.isMoga = G.isShowMoga = true;
		G.config.setFirstGame(false);
		menu();
		for (int i = 0; i < 3; i++) {
			platform.moga.onDPadLeftDown();
		}
		platform.moga.onButtonADown();
		settle();
		AboutScreen about = (AboutScreen) top();
		ScrollPane pane = (ScrollPane) get(about, "scrollPane");
		frames(20);
		// The last listener added to the scroll pane is taken as the one that holds scrolling on
		// touch.
		ScrollListener touch = (ScrollListener) pane.getListeners().peek();
		touch.touchDown(new InputEvent(), 0, 0, 0, 0);
		// After two frames of holding, 20 more frames must not change the scroll position.
		frames(2);
		float held = pane.getScrollY();
		frames(20);
		assertTrue(held > 0 && held == pane.getScrollY());
		touch.touchUp(new InputEvent(), 0, 0, 0, 0);
		// After release, 600 frames (30 s) must carry the text to the end and stop there.
		frames(600);
		assertTrue(pane.getScrollY() > held && pane.getScrollY() == pane.getMaxY());
		assertInstanceOf(MainMenuScene.class, press(about, "backButton"));
		G.sceneManager.setScene(new AboutScreen());
		settle();
		G.sceneManager.keyDown(Keys.ESCAPE);
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}

	@Test
	void configIsSavedAndReadBackAtTheNextStart() {
		G.config.setGold(4321);
		G.config.setLevelLaser();
		G.config.setLockLevel(2, false);
		G.config.setStarLevel(1, 3);
		G.config.increaseTimeUpgrade();
		G.config.setFirstGame(false);
		// After these values are set, pause saves them, and gold is then zeroed in memory so the
		// new game can only show 4321 by reading the saved copy.
		G.config.time_show_note_mision = 2;
		game.pause();
		G.config.setGold(0);
		game = new MainGame(platform);
		game.create();
		assertEquals(4321, G.config.getGold());
		assertEquals(1, G.config.getLevelLaser());
		assertFalse(G.config.isLockLevel(2));
		assertEquals(3, G.config.getStarLevel(1));
		assertEquals(1, G.config.getTimeUpgrade());
		assertFalse(G.config.isFirstPlayGame());
		assertEquals(2, G.config.time_show_note_mision);
		assertEquals(2, G.config.getNumberOpenGame());
	}
}
