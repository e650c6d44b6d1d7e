/*
 * Facebook rewards and friends, ads and analytics as the game hands them to their stand-ins (MyFb,
 * AdsHelper, the platform).
 */
package com.talvovex.heavyweapon.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.talvovex.common.AdsHelper;
import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.common.MyFb;
import com.talvovex.common.RunSpecific;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.text.TextUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

/**
 * Each test starts at the main menu that GameTestBase builds with a fresh config and a
 * TestPlatform that records analytic events.
 */
class FacebookAdsAnalyticsTest extends GameTestBase {
	/**
	 * Callbacks posted through G.codeExecutor, kept in posting order until answer runs them.
	 */
	private final ArrayList<Runnable> pending = new ArrayList<Runnable>();

	/** Holds the stand-in's answers back until answer() runs them. */
	private MainMenuScene menuWithHeldAnswers() {
		// With G.codeExecutor set to pending::add, code posted through it waits in the list, so a
		// test can check the state between a click and its answer, such as the disabled button.
		G.codeExecutor = pending::add;
		return (MainMenuScene) top();
	}

	private void answer() {
		while (!pending.isEmpty()) {
			// Takes from the front so answers run in posting order; answers that post more are run
			// in the same loop until none is left.
			pending.remove(0).run();
		}
	}

	private MainMenuScene reopenMenu() {
		G.sceneManager.setScene(new MainMenuScene());
		// settle runs frames until the SET has loaded, created and shown the new menu, so top
		// returns it.
		settle();
		return (MainMenuScene) top();
	}

	/** The gold, the gold label and the saved config all show the given gold. */
	private void assertGold(MainMenuScene menu, int gold) throws Exception {
		assertEquals(gold, G.config.getGold());
		// Compared with TextUtil.formatNumber, so 3000 gold must read "3,000".
		assertEquals(TextUtil.formatNumber(gold), this.<Label>field(menu, "moneyLabel").getText().toString());
		// Reading back through configSaver checks that the gold was saved, not only changed in
		// memory.
		assertEquals(gold, G.configSaver.load().getGold());
	}

	@SuppressWarnings("unchecked")
	private <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class, so the field must be declared there
		// and not in a superclass.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	/** Runs frames (shooting in the level when asked) until a scene of the type is on top. */
	private <T extends Scene> T playUntil(Class<T> type, GameLevelScene level, boolean shoot) {
		// Stops when a scene of the type is on top and nothing is queued or running, or after
		// 20000 frames of 0.05 s, which is 1000 s of game time; assertInstanceOf fails if it never
		// got there.
		for (int i = 0; i < 20000 && !(type.isInstance(top()) && !G.sceneManager.isBusy()); i++) {
			if (shoot) {
				level.shoot();
			}
			G.sceneManager.render(0.05f);
		}
		return assertInstanceOf(type, top());
	}

	private GameLevelScene openLevel(int level) {
		G.sceneManager.setScene(new GameLevelScene(level));
		settle();
		return (GameLevelScene) top();
	}

	@Test
	void loginPaysOnceSendsProgressReadsFriendsAndSaves() throws Exception {
		MainMenuScene menu = menuWithHeldAnswers();
		Button button = menu.facebookButton;
		assertFalse(button.isVisible());
		int gold = G.config.getGold();
		// click runs the listeners directly, so it works even though the button is not visible.
		click(button);
		assertTrue(button.isDisabled());
		// No gold is paid while the answer is held back.
		assertEquals(gold, G.config.getGold());
		answer();
		assertGold(menu, gold + 3000);
		assertNull(button.getParent());
		Config saved = G.configSaver.load();
		assertTrue(saved.loggedInFacebook);
		assertFalse(saved.friendsPlayed.isEmpty());
		// Running the request again after login leaves gold at gold + 3000: the reward is paid
		// once.
		new RequestFacebookMeTask(menu).run();
		answer();
		assertGold(menu, gold + 3000);
	}

	@Test
	void shareAfterLoginPaysOnceThenNoButton() throws Exception {
		// Set before the menu is rebuilt, so the menu starts in the logged-in state.
		G.config.loggedInFacebook = true;
		reopenMenu();
		MainMenuScene menu = menuWithHeldAnswers();
		int gold = G.config.getGold();
		click(menu.facebookButton);
		assertTrue(menu.facebookButton.isDisabled());
		answer();
		assertGold(menu, gold + 3000);
		assertNull(menu.facebookButton.getParent());
		new PublishShareTask(menu).run();
		answer();
		// The later share raises the count to 2, in memory and in the save, but pays nothing more.
		assertEquals(2, G.config.shareFacebook.get());
		assertGold(menu, gold + 3000);
		assertEquals(2, G.configSaver.load().shareFacebook.get());
		// A menu built after the share has no facebookButton at all.
		assertNull(reopenMenu().facebookButton);
	}

	@Test
	void gamepadLogsInThenSharesEachPayingOnce() throws Exception {
		G.isMoga = true;
		G.isShowMoga = true;
		MainMenuScene menu = reopenMenu();
		// TestPlatform kept the listener the menu passed to setMogaListener.
		MainMenuInputListener pad = (MainMenuInputListener) platform.moga;
		// With selectedIndex 3, the first A press logs in and pays 3000, the second shares and
		// pays 3000 more.
		menu.selectedIndex = 3;
		int gold = G.config.getGold();
		pad.onButtonADown();
		assertTrue(G.config.loggedInFacebook);
		assertFalse(G.config.friendsPlayed.isEmpty());
		assertGold(menu, gold + 3000);
		assertNull(menu.facebookButton.getParent());
		pad.onButtonADown();
		assertEquals(1, G.config.shareFacebook.get());
		assertGold(menu, gold + 6000);
		// A third press and a replayed login callback leave the share count at 1.
		pad.onButtonADown();
		new FacebookLoginCallback(pad).run();
		assertEquals(1, G.config.shareFacebook.get());
		// A replayed share callback raises the saved count to 2 but pays nothing, so gold stays at
		// gold + 6000.
		new FacebookShareCallback(pad).run();
		assertEquals(2, G.configSaver.load().shareFacebook.get());
		assertGold(menu, gold + 6000);
	}

	@Test
	void iosLoginPublishesAndPaysOnce() throws Exception {
		// Same login flow with the platform set to iOS; a later PublishFacebookTask must leave
		// gold at gold + 3000.
		platform.platform = RunSpecific.Platform.iOS;
		reopenMenu();
		MainMenuScene menu = menuWithHeldAnswers();
		int gold = G.config.getGold();
		click(menu.facebookButton);
		assertTrue(menu.facebookButton.isDisabled());
		answer();
		assertTrue(G.configSaver.load().loggedInFacebook);
		assertGold(menu, gold + 3000);
		assertNull(menu.facebookButton.getParent());
		new PublishFacebookTask(menu).run();
		assertGold(menu, gold + 3000);
	}

	@Test
	void worldMapFriendsButtonListsTheFriendsOfItsLevel() throws Exception {
		// Logging in fills friendsPlayed, which the map and the loops below read.
		click(((MainMenuScene) top()).facebookButton);
		// Not a first game, so StartGameTask opens the world map, as the assert below requires.
		G.config.setFirstGame(false);
		new StartGameTask((MainMenuScene) top()).run();
		settle();
		GameScene map = assertInstanceOf(GameScene.class, top());
		TreeSet<String> finished = new TreeSet<String>();
		for (MyFb.FriendInfo friend : G.config.friendsPlayed) {
			// Labels are 1-based, so completedLevelIndex 4 appears as "5".
			finished.add(String.valueOf(friend.completedLevelIndex + 1));
		}
		int shown = G.config.friendsPlayed.get(0).completedLevelIndex;
		TreeSet<String> levels = new TreeSet<String>();
		String level = null;
		Button friendsButton = null;
		// Actors come in stage order: a button with a child label sets the current level, and a
		// 36-wide button after it is that level's friends button.
		for (Actor a : this.<Stage>field(map, "stage").getActors()) {
			if (a instanceof Button && a.getWidth() == 36) {
				levels.add(level);
				// Keeps the friends button of the first friend's level for the click below.
				friendsButton = String.valueOf(shown + 1).equals(level) ? (Button) a : friendsButton;
			} else if (a instanceof Button && ((Button) a).getChildren().size > 0) {
				level = ((Label) ((Button) a).getChildren().first()).getText().toString();
			}
		}
		// A friends button appears for each level some friend finished, and for no other.
		assertEquals(finished, levels);
		click(friendsButton);
		settle();
		FriendListScreen list = assertInstanceOf(FriendListScreen.class, top());
		Stage stage = field(list, "stage");
		// The second stage actor is a ScrollPane whose Table holds two cells per friend of that
		// level: an image, then a label with the name.
		Array<Actor> cells = ((Table) ((ScrollPane) stage.getActors().get(1)).getActor()).getChildren();
		int row = 0;
		for (MyFb.FriendInfo friend : G.config.friendsPlayed) {
			if (friend.completedLevelIndex == shown) {
				assertNull(((Image) cells.get(row)).getDrawable());
				assertEquals(friend.name, ((Label) cells.get(row + 1)).getText().toString());
				row += 2;
			}
		}
		// Equal counts mean no friend of another level was listed.
		assertEquals(row, cells.size);
		G.sceneManager.keyDown(Input.Keys.BACK);
		settle();
		// BACK closed the list and left the same map instance on top.
		assertTrue(top() == map);
	}

	@Test
	void victorySendsProgressCountsAdsAndWinAnalytics() {
		// mockStatic turns every static AdsHelper method into a no-op that is recorded for verify,
		// until the try block closes.
		try (MockedStatic<AdsHelper> ads = mockStatic(AdsHelper.class)) {
			GameLevelScene level = openLevel(0);
			VictoryScreen2 victory = playUntil(VictoryScreen2.class, level, true);
			ads.verify(AdsHelper::calculateToShowAds);
			// Ads are computed on victory but hidden only once the player leaves it.
			ads.verify(AdsHelper::hideAllAds, never());
			// TestPlatform records "event key value", so this is event win_level, key level_index,
			// value 0.
			assertTrue(platform.events.contains("win_level level_index 0"));
			new MainMenuRunnable(victory).run();
			settle();
			ads.verify(AdsHelper::hideAllAds);
		}
	}

	@Test
	void pauseDialogCountsAdsAndHidesThemOnClose() {
		try (MockedStatic<AdsHelper> ads = mockStatic(AdsHelper.class)) {
			GameLevelScene level = openLevel(1);
			// ESCAPE opens the pause dialog; playUntil runs frames without shooting until it is on
			// top.
			G.sceneManager.keyDown(Input.Keys.ESCAPE);
			playUntil(PauseDialog.class, level, false);
			ads.verify(AdsHelper::calculateToShowAds);
			ads.verify(AdsHelper::hideAllAds, never());
			// A second ESCAPE closes the dialog, returns to the same level and hides the ads.
			G.sceneManager.keyDown(Input.Keys.ESCAPE);
			settle();
			assertTrue(top() == level);
			ads.verify(AdsHelper::hideAllAds);
		}
	}

	@Test
	void saveMeThenLoseSendAnalyticsAndAds() {
		// Enough gold for the first revive, so OK revives and the second dialog is cancelled to
		// lose.
		G.config.setGold(100000);
		try (MockedStatic<AdsHelper> ads = mockStatic(AdsHelper.class)) {
			GameLevelScene level = openLevel(3);
			new ReviveOkListener(playUntil(ReviveDialog.class, level, false)).run();
			settle();
			assertTrue(platform.events.contains("save_me level_index 3"));
			new ReviveCancelListener(playUntil(ReviveDialog.class, level, false)).run();
			LoseScreen lose = playUntil(LoseScreen.class, level, false);
			assertTrue(platform.events.contains("lose_level level_index 3"));
			ads.verify(AdsHelper::calculateToShowAds);
			ads.verify(AdsHelper::hideAllAds, never());
			new MainGameButtonAction(lose).run();
			settle();
			ads.verify(AdsHelper::hideAllAds);
		}
	}

	@Test
	void shopItemClickSendsItsName() {
		new ShopButtonListener((MainMenuScene) top()).run();
		settle();
		ShopScreen shop = assertInstanceOf(ShopScreen.class, top());
		new ShopItemClickListener(shop, 1).run();
		// The event carries the item's shown name, "Bag of gold" for index 1.
		assertTrue(platform.events.contains("shop_item_click item_name Bag of gold"));
	}
}
