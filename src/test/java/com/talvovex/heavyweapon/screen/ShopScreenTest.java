/*
 * The gold shop: its items, unpaid and paid purchases, and the three ways its close button goes.
 */
package com.talvovex.heavyweapon.screen;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.common.G;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.text.TextUtil;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class ShopScreenTest extends GameTestBase {
	/**
	 * Runs the shop listener straight on the main menu, which must be the top scene here. settle()
	 * lets the scene change finish before the new top is cast to ShopScreen.
	 */
	private ShopScreen fromMenu() {
		new ShopButtonListener((MainMenuScene) top()).run();
		settle();
		return (ShopScreen) top();
	}

	/**
	 * getDeclaredField looks only at the object's own runtime class, so a field declared in a
	 * superclass throws NoSuchFieldException.
	 */
	private static Group group(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (Group) f.get(o);
	}

	/** The buttons of a group in order: the shop's four items, then its close button. */
	private static ArrayList<Button> buttons(Group g) {
		ArrayList<Button> list = new ArrayList<Button>();
		for (Actor a : g.getChildren()) {
			if (a instanceof Button) {
				list.add((Button) a);
			}
		}
		return list;
	}

	/**
	 * Joins the text of each direct Label child with a "|" after each, so labels "A" and "B" give
	 * "A|B|". Labels nested inside other child actors are not read.
	 */
	private static String texts(Group g) {
		StringBuilder s = new StringBuilder();
		for (Actor a : g.getChildren()) {
			s.append(a instanceof Label ? ((Label) a).getText() + "|" : "");
		}
		return s.toString();
	}

	@Test
	void listsItemsAndAnUnpaidPurchaseAddsNothing() throws Exception {
		ShopScreen shop = fromMenu();
		ArrayList<Button> buttons = buttons(group(shop, "root"));
		// One button for each item, plus the close button.
		assertEquals(shop.items.length + 1, buttons.size());
		for (int i = 0; i < shop.items.length; i++) {
			// The item's name label must come directly before its "+reward" label, since the two
			// are matched as one string.
			assertTrue(texts(buttons.get(i)).contains(shop.items[i].name + "|+"
					+ TextUtil.formatNumber(shop.items[i].getReward())));
		}
		// platform.paid is not set in this test, so the purchase is logged but no gold is added.
		// Gold stays at the 1000 these tests start from, and the shop stays on top.
		click(buttons.get(0));
		settle();
		assertTrue(platform.events.contains("purchase " + shop.items[0].getProductId()));
		assertEquals(1000, G.config.getGold());
		assertSame(shop, top());
	}

	@Test
	void paidPurchaseAddsTheRewardSavesAndTellsIt() throws Exception {
		// This must be set before the click, because the purchase result is read when the item is
		// bought.
		platform.paid = true;
		ShopScreen shop = fromMenu();
		click(buttons(group(shop, "root")).get(1));
		settle();
		int gold = 1000 + shop.items[1].getReward();
		assertEquals(gold, G.config.getGold());
		// The saved copy, loaded again, must hold the same total, so a purchase that only changes
		// memory fails.
		assertEquals(gold, G.configSaver.load().getGold());
		Group panel = group(assertInstanceOf(MessageDialog.class, top()), "panel");
		assertTrue(texts(panel).contains(TextUtil.formatNumber(shop.items[1].getReward())));
		// The dialog's first button closes it, which brings back the same shop. Its root must then
		// show the new total.
		click(buttons(panel).get(0));
		settle();
		assertSame(shop, top());
		assertTrue(texts(group(shop, "root")).contains(TextUtil.formatNumber(gold)));
	}

	/**
	 * The close button is always the last button in the shop's root.
	 */
	private void close(Scene shop) throws Exception {
		ArrayList<Button> buttons = buttons(group(shop, "root"));
		click(buttons.get(buttons.size() - 1));
		settle();
	}

	@Test
	void closeRunsTheExitClosesOverALevelOrGoesToTheMenu() throws Exception {
		MainMenuScene menu = (MainMenuScene) top();
		close(fromMenu());
		assertInstanceOf(MainMenuScene.class, top());
		// Closing a shop opened from the menu builds a fresh menu rather than returning to the old
		// one.
		assertNotSame(menu, top());

		G.sceneManager.setScene(new GameLevelScene(0));
		settle();
		Scene level = top();
		// A shop built with true and pushed over a level pops back to that same level instance.
		G.sceneManager.pushScene(new ShopScreen(true));
		settle();
		close(top());
		assertSame(level, top());

		// A one-element array lets the lambda count calls, since a captured local must be
		// effectively final.
		int[] runs = { 0 };
		G.sceneManager.setScene(new ShopScreen(() -> runs[0]++));
		settle();
		close(top());
		assertEquals(1, runs[0]);
	}
}
