/*
 * The dialogs of a level (pause, revive, victory, lose), opened from the level stand-in.
 */
package com.talvovex.heavyweapon.screen;

import static com.talvovex.heavyweapon.screen.GameLevelScene.GameMode.ENLESS;
import static com.talvovex.heavyweapon.screen.GameLevelScene.GameMode.NORMAL;
import static com.talvovex.heavyweapon.screen.GameLevelScene.GameMode.TUTORIAL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.artemis.Entity;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.common.G;
import com.talvovex.heavyweapon.component.ArmorComponent;
import com.talvovex.heavyweapon.component.ComponentType;
import com.talvovex.heavyweapon.component.InvulnerableComponent;
import com.talvovex.heavyweapon.component.StateComponent;
import com.talvovex.heavyweapon.specific.LevelShare;
import com.talvovex.heavyweapon.specific.U;
import com.talvovex.heavyweapon.state.PlayerState;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * Each test starts at the main menu of a fresh game; play replaces the whole stack with one level
 * and waits until it is on top.
 */
class GameLevelSceneTest extends GameTestBase {
	private GameLevelScene play(int n, GameLevelScene.GameMode mode) {
		G.sceneManager.setScene(new GameLevelScene(n, mode));
		settle();
		return (GameLevelScene) top();
	}

	/** Half-second frames (a tap on each when shooting) until a scene of the type is on top. */
	private <T> T until(Class<T> type, GameLevelScene shooting) {
		// At most 600 frames of 0.5 s, 300 s of game time; it stops as soon as the type is on top
		// even with an operation still running, so settle follows before top is cast.
		for (int i = 0; i < 600 && !type.isInstance(top()); i++) {
			if (shooting != null) {
				shooting.shoot();
			}
			G.sceneManager.render(0.5f);
		}
		settle();
		return type.cast(top());
	}

	private Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private LevelShare share(GameLevelScene level) throws Exception {
		return (LevelShare) field(level, "share");
	}

	private Entity player(GameLevelScene level) throws Exception {
		return share(level).getEntityPlayer(U.PLAYER);
	}

	private int shield(GameLevelScene level) throws Exception {
		return player(level).getComponent(ArmorComponent.class).getArmor().getPoints();
	}

	private PlayerState state(GameLevelScene level) throws Exception {
		return player(level).getComponent(StateComponent.class).getState();
	}

	@Test
	void pauseHoldsTheLevelThenResumesOnResumeOrBackOrLeaves() throws Exception {
		GameLevelScene level = play(0, NORMAL);
		G.sceneManager.keyDown(Input.Keys.ESCAPE);
		settle();
		PauseDialog pause = (PauseDialog) top();
		// Opening the dialog sets the level's pause flag; ResumeTask clears it and closes the
		// dialog.
		assertTrue(share(level).isPause());
		new ResumeTask(pause).run();
		settle();
		assertSame(level, top());
		assertFalse(share(level).isPause());

		// A second ESCAPE, sent to the dialog, resumes the level just as ResumeTask does.
		G.sceneManager.keyDown(Input.Keys.ESCAPE);
		settle();
		G.sceneManager.keyDown(Input.Keys.ESCAPE);
		settle();
		assertSame(level, top());
		assertFalse(share(level).isPause());

		G.sceneManager.keyDown(Input.Keys.ESCAPE);
		settle();
		new MainMenuTask((PauseDialog) top()).run();
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}

	@Test
	void restartPlaysTheSameLevelInItsMode() throws Exception {
		// Paired by index: map 3 NORMAL, 100 ENLESS, 101 TUTORIAL; each restart must give a new
		// scene on the same map and mode.
		int[] maps = { 3, 100, 101 };
		GameLevelScene.GameMode[] modes = { NORMAL, ENLESS, TUTORIAL };
		for (int i = 0; i < 3; i++) {
			GameLevelScene level = play(maps[i], modes[i]);
			G.sceneManager.keyDown(Input.Keys.ESCAPE);
			settle();
			new RestartTask((PauseDialog) top()).run();
			settle();
			GameLevelScene again = (GameLevelScene) top();
			assertNotSame(level, again);
			assertEquals(maps[i], share(again).getMapCurrent());
			assertEquals(modes[i], share(again).getStyleMap());
		}
	}

	@Test
	void playerDownIsRevivedForGoldOrLoses() throws Exception {
		// The first revive costs 500 here: 600 gold becomes 100.
		G.config.setGold(600);
		GameLevelScene level = play(10, NORMAL);
		// With no shooting the player goes down and the revive dialog opens.
		new ReviveOkListener(until(ReviveDialog.class, null)).run();
		settle();
		assertSame(level, top());
		assertEquals(PlayerState.REVIVE, state(level));
		assertTrue(player(level).getComponent(InvulnerableComponent.class).isActive());
		// The revived player is invulnerable, has a shield of 50 points and its weapons are
		// enabled again.
		assertEquals(50, shield(level));
		for (Entity weapon : share(level).getReceiveEntity(U.PLAYER, ComponentType.EntityGroup.WEAPON_PLAYER)) {
			assertTrue(weapon.isEnabled());
		}
		assertEquals(100, G.config.getGold());
		assertEquals(1, G.configSaver.load().getIndexSaveMe());

		ReviveDialog dialog = until(ReviveDialog.class, null);
		// 100 gold is too little for the next revive, so OK opens the shop and takes nothing.
		new ReviveOkListener(dialog).run();
		ShopScreen shop = until(ShopScreen.class, null);
		assertEquals(100, G.config.getGold());
		shop.onBack();
		settle();
		// Cancel on the same dialog after leaving the shop ends the level in LoseScreen with the
		// player DEAD.
		new ReviveCancelListener(dialog).run();
		until(LoseScreen.class, null);
		assertEquals(PlayerState.DEAD, state(level));
	}

	@Test
	void reviveCostsTheGoldOfTheCurrentIndex() throws Exception {
		// With the index at 1 the revive costs 1000: gold goes from 1000 to 0 and the index to 2;
		// at index 2 even 1499 is too little, so the shop opens instead.
		G.config.increaseIndexSaveMe();
		G.config.setGold(1000);
		GameLevelScene level = play(10, NORMAL);
		new ReviveOkListener(until(ReviveDialog.class, null)).run();
		settle();
		assertEquals(0, G.config.getGold());
		assertEquals(2, G.config.getIndexSaveMe());
		G.config.setGold(1499);
		new ReviveOkListener(until(ReviveDialog.class, null)).run();
		until(ShopScreen.class, null);
		assertEquals(1499, G.config.getGold());
		assertEquals(2, G.config.getIndexSaveMe());
		assertEquals(PlayerState.DEAD, state(level));
	}

	@Test
	void allKilledWinsThenContinueUpgradesAndOpensTheMap() {
		G.config.setFirstGame(false);
		// Shooting every frame wins with 3 stars, unlocks level index 1 and counts one completed
		// map.
		until(VictoryScreen2.class, play(0, NORMAL));
		assertEquals(3, G.config.getStarLevel(0));
		assertFalse(G.config.isLockLevel(1));
		assertEquals(1, G.config.getTimeCompleteMap());
		// Continue opens a ShopScene whose onExit leads to the world map.
		new ContinueRunnable((VictoryScreen2) top()).run();
		settle();
		((ShopScene) top()).onExit.run();
		settle();
		assertInstanceOf(GameScene.class, top());
	}

	@Test
	void enemiesLetThroughWinWithFewerStars() throws Exception {
		G.config.setFirstGame(false);
		GameLevelScene level = play(0, NORMAL);
		int full = shield(level);
		// Frames run without shooting until the shield first drops; shooting then wins, but with
		// fewer kills than enemies and 2 stars.
		while (shield(level) == full) {
			G.sceneManager.render(0.5f);
		}
		until(VictoryScreen2.class, level);
		assertTrue(share(level).getKilledEnimy() < share(level).getTotalEnimy());
		assertEquals(2, G.config.getStarLevel(0));
	}

	@Test
	void victoryStarsByKillRateBestKeptAndNextUnlockedAfterTheFirstPlay() {
		// After the first tutorial win the first-play flag is off, yet level index 1 stays locked.
		until(VictoryScreen2.class, play(101, TUTORIAL));
		assertFalse(G.config.isFirstPlayGame());
		assertTrue(G.config.isLockLevel(1));
		// With 50 in the LevelShare, 39 kills give 1 star, 40 give 2 and 49 give 3; the later 39
		// keeps the best, 3.
		int[] kills = { 39, 40, 49, 39 };
		int[] best = { 1, 2, 3, 3 };
		for (int i = 0; i < kills.length; i++) {
			LevelShare share = new LevelShare(null, 3, NORMAL, 50, null);
			for (int k = 0; k < kills[i]; k++) {
				share.addKill(1);
			}
			G.sceneManager.setScene(new VictoryScreen2(3, share));
			settle();
			assertEquals(best[i], G.config.getStarLevel(3));
		}
		// Winning level index 3 unlocks index 4 only; 5 stays locked.
		assertFalse(G.config.isLockLevel(4));
		assertTrue(G.config.isLockLevel(5));
		new MainMenuRunnable(top()).run();
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}

	@Test
	void loseScreenPlaysAgainUpgradesOrLeaves() throws Exception {
		GameLevelScene level = play(2, NORMAL);
		new ReviveCancelListener(until(ReviveDialog.class, null)).run();
		LoseScreen lose = until(LoseScreen.class, null);
		// PlayAgain starts a new level scene on the same map 2.
		new PlayAgainButtonAction(lose).run();
		settle();
		assertNotSame(level, top());
		assertEquals(2, share((GameLevelScene) top()).getMapCurrent());

		// A LoseScreen built straight from the old level's share.
		G.sceneManager.setScene(lose = new LoseScreen(share(level)));
		settle();
		Button upgrade = (Button) field(lose, "upgradeButton");
		Vector2 c = upgrade.localToStageCoordinates(new Vector2(upgrade.getWidth() / 2, upgrade.getHeight() / 2));
		// The hit test at the button's centre must land on the button or a child of it.
		assertTrue(((Stage) field(lose, "stage")).hit(c.x, c.y, true).isDescendantOf(upgrade));
		click(upgrade);
		settle();
		((ShopScene) top()).onExit.run();
		settle();
		assertEquals(2, share((GameLevelScene) top()).getMapCurrent());
		assertEquals(NORMAL, share((GameLevelScene) top()).getStyleMap());

		G.sceneManager.setScene(lose = new LoseScreen(share(level)));
		settle();
		new MainGameButtonAction(lose).run();
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}
}
