/*
 * The start and the main menu.
 */
package com.talvovex.heavyweapon.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.talvovex.common.G;

import org.junit.jupiter.api.Test;

class MainMenuSceneTest extends GameTestBase {
	@Test
	void startOpensTheMainMenu() {
		assertInstanceOf(MainMenuScene.class, top());
		assertEquals(1, G.config.getNumberOpenGame());
	}
}
