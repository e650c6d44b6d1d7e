/*
 * The world map: its level buttons, a tap on an open level, the back key.
 */
package com.talvovex.heavyweapon.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.G;
import com.talvovex.common.R;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

class GameSceneTest extends GameTestBase {
	@Test
	void worldMapOpensOpenLevelsAndGoesBack() throws Exception {
		// Not a first game, level index 1 unlocked and two stars on level 0, so label "2" should
		// be open and "3" closed.
		G.config.setFirstGame(false);
		G.config.setLockLevel(1, false);
		G.config.setStarLevel(0, 2);
		new StartGameTask((MainMenuScene) top()).run();
		settle();
		GameScene map = (GameScene) top();
		Field f = GameScene.class.getDeclaredField("stage");
		f.setAccessible(true);
		R.ButtonAtlas atlas = map.assets.getAtlas(G.r.buttonAtlas);
		Stage stage = (Stage) f.get(map);
		HashMap<String, Button> levels = new HashMap<String, Button>();
		int full = 0, empty = 0;
		// Buttons with a child label are level buttons keyed by their text; images drawn with
		// stars[0] are counted as full stars, with stars[1] as empty.
		for (Actor a : stage.getActors()) {
			if (a instanceof Button && ((Button) a).getChildren().size > 0) {
				levels.put(((Label) ((Button) a).getChildren().first()).getText().toString(), (Button) a);
			} else if (a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable) {
				Object region = ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion();
				full += region == atlas.stars[0] ? 1 : 0;
				empty += region == atlas.stars[1] ? 1 : 0;
			}
		}
		assertEquals(20, levels.size());
		for (Button b : levels.values()) {
			// Local point (50, 40) of each button must hit that button or a child, so no actor
			// covers it there.
			Vector2 c = b.localToStageCoordinates(new Vector2(50, 40));
			assertTrue(stage.hit(c.x, c.y, false).isDescendantOf(b));
		}
		assertEquals(Touchable.enabled, levels.get("2").getTouchable());
		assertEquals(Touchable.disabled, levels.get("3").getTouchable());
		// Six star images in all for this config: the two stars set on level 0 drawn full, four
		// drawn empty.
		assertEquals(2, full);
		assertEquals(4, empty);

		click(levels.get("2"));
		settle();
		Field level = GameLevelScene.class.getDeclaredField("level");
		Field mode = GameLevelScene.class.getDeclaredField("mode");
		level.setAccessible(true);
		mode.setAccessible(true);
		// Label "2" opens the level with index 1 in NORMAL mode, as labels are 1-based.
		assertEquals(1, level.get(top()));
		assertEquals(GameLevelScene.GameMode.NORMAL, mode.get(top()));

		G.sceneManager.setScene(new GameScene(false));
		settle();
		// From a freshly set map, ESCAPE goes back to the main menu.
		G.sceneManager.keyDown(Input.Keys.ESCAPE);
		settle();
		assertInstanceOf(MainMenuScene.class, top());
	}
}
