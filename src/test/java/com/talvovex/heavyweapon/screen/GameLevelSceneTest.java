/*
 * A level (the stand-in) and its dialogs: pause, revive, victory, lose.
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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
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

class GameLevelSceneTest extends GameTestBase {
	private GameLevelScene play(int n, GameLevelScene.GameMode mode) {
		G.sceneManager.setScene(new GameLevelScene(n, mode));
		settle();
		return (GameLevelScene) top();
	}

	/** Half-second frames (a tap on each when shooting) until a scene of the type is on top. */
	private <T> T until(Class<T> type, GameLevelScene shooting) {
		for (int i = 0; i < 600 && !type.isInstance(top()); i++) {
			if (shooting != null) {
				tap(shooting);
			}
			G.sceneManager.render(0.5f);
		}
		settle();
		return type.cast(top());
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			G.sceneManager.render(0.5f);
		}
	}

	private void tap(GameLevelScene level) {
		InputEvent e = new InputEvent();
		e.setType(InputEvent.Type.touchDown);
		level.stage.getRoot().fire(e);
	}

	private Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private Entity player(GameLevelScene level) {
		return level.share.getEntityPlayer(U.PLAYER);
	}

	private int shield(GameLevelScene level) {
		return player(level).getComponent(ArmorComponent.class).getArmor().getPoints();
	}

	private PlayerState state(GameLevelScene level) {
		return player(level).getComponent(StateComponent.class).getState();
	}

	@Test
	void tutorialAndEndlessStartInTheirModes() {
		new StartGameTask((MainMenuScene) top()).run();
		settle();
		LevelShare tutorial = ((GameLevelScene) top()).share;
		assertEquals(101, tutorial.getMapCurrent());
		assertEquals(TUTORIAL, tutorial.getStyleMap());
		G.sceneManager.setScene(new MainMenuScene());
		settle();
		new EndlessButtonListener((MainMenuScene) top()).run();
		settle();
		GameLevelScene endless = (GameLevelScene) top();
		assertEquals(100, endless.share.getMapCurrent());
		assertEquals(ENLESS, endless.share.getStyleMap());
		assertEquals(0, endless.share.getTotalEnimy());
		for (int i = 0; i < 40; i++) {
			tap(endless);
			frames(1);
		}
		assertSame(endless, top());
		assertTrue(endless.share.getKilledEnimy() >= 10);
		new ReviveCancelListener(until(ReviveDialog.class, null)).run();
		until(LoseScreen.class, null);
		assertEquals(endless.share.getKilledEnimy(), G.config.getKillEndless());
	}

	@Test
	void enemiesComeATapShootsTheNearestAndReachingOnesHurtShieldFirst() {
		GameLevelScene level = play(0, NORMAL);
		frames(6);
		assertEquals(2, level.enemies.getChildren().size);
		Actor later = level.enemies.getChildren().get(1);
		tap(level);
		assertSame(later, level.enemies.getChildren().first());
		assertEquals(1, level.share.getKilledEnimy());
		assertEquals(5, level.share.getGoldCollectPlayLevel());
		while (shield(level) == 50) {
			frames(1);
		}
		assertEquals(30, shield(level));
		assertEquals(100, level.hp);
		while (shield(level) > 0) {
			frames(1);
		}
		assertEquals(90, level.hp);
	}

	@Test
	void pauseStandsTheLevelStillThenResumesRestartsOrLeaves() {
		GameLevelScene level = play(0, NORMAL);
		frames(1);
		G.sceneManager.keyDown(Input.Keys.ESCAPE);
		settle();
		PauseDialog pause = (PauseDialog) top();
		Actor enemy = level.enemies.getChildren().first();
		float x = enemy.getX();
		frames(4);
		tap(level);
		assertEquals(x, enemy.getX());
		assertEquals(0, level.share.getKilledEnimy());
		new ResumeTask(pause).run();
		settle();
		assertSame(level, top());
		frames(1);
		assertTrue(enemy.getX() < x);

		G.sceneManager.keyDown(Input.Keys.ESCAPE);
		settle();
		G.sceneManager.keyDown(Input.Keys.ESCAPE);
		settle();
		x = enemy.getX();
		frames(1);
		assertTrue(enemy.getX() < x);

		G.sceneManager.keyDown(Input.Keys.ESCAPE);
		settle();
		new MainMenuTask((PauseDialog) top()).run();
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}

	@Test
	void restartPlaysTheSameLevelInItsMode() {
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
			assertEquals(maps[i], again.share.getMapCurrent());
			assertEquals(modes[i], again.share.getStyleMap());
		}
	}

	@Test
	void playerDownIsRevivedForGoldOrLoses() {
		G.config.setGold(600);
		GameLevelScene level = play(10, NORMAL);
		new ReviveOkListener(until(ReviveDialog.class, null)).run();
		settle();
		assertSame(level, top());
		assertEquals(PlayerState.REVIVE, state(level));
		assertTrue(player(level).getComponent(InvulnerableComponent.class).isActive());
		assertEquals(50, shield(level));
		for (Entity weapon : level.share.getReceiveEntity(U.PLAYER, ComponentType.EntityGroup.WEAPON_PLAYER)) {
			assertTrue(weapon.isEnabled());
		}
		assertEquals(100, G.config.getGold());
		assertEquals(1, G.configSaver.load().getIndexSaveMe());
		frames(12);
		assertEquals(PlayerState.NORMAL, state(level));
		tap(level);
		assertEquals(1, level.share.getKilledEnimy());

		ReviveDialog dialog = until(ReviveDialog.class, null);
		new ReviveOkListener(dialog).run();
		ShopScreen shop = until(ShopScreen.class, null);
		assertEquals(100, G.config.getGold());
		shop.onBack();
		settle();
		new ReviveCancelListener(dialog).run();
		until(LoseScreen.class, null);
		assertEquals(PlayerState.DEAD, state(level));
	}

	@Test
	void reviveCostsTheGoldOfTheCurrentIndex() {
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
		G.config.setGold(0);
		until(VictoryScreen2.class, play(0, NORMAL));
		assertEquals(3, G.config.getStarLevel(0));
		assertFalse(G.config.isLockLevel(1));
		assertEquals(1, G.config.getTimeCompleteMap());
		assertEquals(50, G.configSaver.load().getGold());
		new ContinueRunnable((VictoryScreen2) top()).run();
		settle();
		((ShopScene) top()).onExit.run();
		settle();
		assertInstanceOf(GameScene.class, top());
	}

	@Test
	void victoryStarsByKillRateBestKeptAndNextUnlockedAfterTheFirstPlay() {
		until(VictoryScreen2.class, play(101, TUTORIAL));
		assertFalse(G.config.isFirstPlayGame());
		assertTrue(G.config.isLockLevel(1));
		int[] kills = { 39, 40, 48, 49, 39 };
		int[] best = { 1, 2, 2, 3, 3 };
		for (int i = 0; i < 5; i++) {
			LevelShare share = new LevelShare(null, 3, NORMAL, 50, null);
			for (int k = 0; k < kills[i]; k++) {
				share.addKill(1);
			}
			G.sceneManager.setScene(new VictoryScreen2(3, share));
			settle();
			assertEquals(best[i], G.config.getStarLevel(3));
		}
		assertFalse(G.config.isLockLevel(4));
		assertTrue(G.config.isLockLevel(5));
		new MainMenuRunnable(top()).run();
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}

	@Test
	void loseScreenPlaysAgainUpgradesOrLeaves() throws Exception {
		G.config.setGold(0);
		GameLevelScene level = play(2, NORMAL);
		frames(1);
		tap(level);
		new ReviveCancelListener(until(ReviveDialog.class, null)).run();
		LoseScreen lose = until(LoseScreen.class, null);
		assertEquals(7, G.configSaver.load().getGold());
		new PlayAgainButtonAction(lose).run();
		settle();
		assertNotSame(level, top());
		assertEquals(2, ((GameLevelScene) top()).share.getMapCurrent());

		G.sceneManager.setScene(lose = new LoseScreen(level.share));
		settle();
		Button upgrade = (Button) field(lose, "upgradeButton");
		Vector2 c = upgrade.localToStageCoordinates(new Vector2(upgrade.getWidth() / 2, upgrade.getHeight() / 2));
		assertTrue(((Stage) field(lose, "stage")).hit(c.x, c.y, true).isDescendantOf(upgrade));
		click(upgrade);
		settle();
		((ShopScene) top()).onExit.run();
		settle();
		assertEquals(2, ((GameLevelScene) top()).share.getMapCurrent());
		assertEquals(NORMAL, ((GameLevelScene) top()).share.getStyleMap());

		G.sceneManager.setScene(lose = new LoseScreen(level.share));
		settle();
		new MainGameButtonAction(lose).run();
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}
}
