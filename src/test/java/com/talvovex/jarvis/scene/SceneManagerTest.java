/*
 * The scene manager's rules: set, push and close with their hooks in order, modal scenes, the
 * back key and input to the top scene only. Test scenes log every hook they get.
 */
package com.talvovex.jarvis.scene;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.talvovex.common.G;
import com.talvovex.heavyweapon.screen.GameTestBase;
import com.talvovex.jarvis.resource.ResourceSet;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SceneManagerTest extends GameTestBase {
	/**
	 * Shared by every T scene and its key handler. It holds hooks in the order they were called.
	 */
	final ArrayList<String> log = new ArrayList<String>();
	SceneManager m;

	/**
	 * out is the exit transition length that transitionOut hands the manager.
	 */
	class T extends Scene {
		final String n;
		final boolean modal;
		final float out;

		T(String n, boolean modal, float out) {
			this.n = n;
			this.modal = modal;
			this.out = out;
			addInputProcessor(new InputAdapter() {
				@Override
				public boolean keyDown(int key) {
					// List.add returns true, so the key counts as handled.
					return log.add(T.this.n + ".key");
				}
			});
		}

		public ResourceSet getResources() { return G.resourceManager.load(); }
		public void create() { log.add(n + ".create"); }
		public void update(float d) { log.add(n + ".update"); }
		public void render() { log.add(n + ".render"); }
		public void dispose() { log.add(n + ".dispose"); }
		public void show() { log.add(n + ".show"); }
		public void onPause() { log.add(n + ".pause"); }
		public float transitionOut() { log.add(n + ".out"); return out; }
		public boolean onBack() { return log.add(n + ".back"); }
		public boolean isModal() { return modal; }
	}

	@BeforeEach
	void newManager() {
		m = new SceneManager();
		m.setLoadingScene(new LoadingScene() {
			public ResourceSet getResources() { return G.resourceManager.load(); }
			public void create() {}
			public void update(float d) {}
			public void render() {}
			public void dispose() {}
			public boolean isFinished() { return true; }
		});
	}

	/**
	 * Each scene has a 0.3 s exit. One 0.1 s frame lets the set or push take effect.
	 */
	T open(String n, boolean modal, boolean push) {
		T s = new T(n, modal, 0.3f);
		if (push) m.pushScene(s); else m.setScene(s);
		frames(1);
		return s;
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) m.render(0.1f);
	}

	/**
	 * Fails, printing the log, unless every hook is present and each first occurrence comes before
	 * the next one's. A missing later hook gives -1 and also fails.
	 */
	void inOrder(String... hooks) {
		for (int i = 1; i < hooks.length; i++) {
			assertTrue(log.indexOf(hooks[i - 1]) >= 0 && log.indexOf(hooks[i - 1]) < log.indexOf(hooks[i]), log.toString());
		}
	}

	@Test
	void setReplacesTheStackAfterItsExitTransition() {
		T a = open("a", false, false);
		inOrder("a.create", "a.show", "a.update", "a.render");
		log.clear();
		// a's 0.3 s exit decides the timing, not b's 0. After 0.2 s a is still on top; by 0.4 s
		// the swap is done.
		m.setScene(new T("b", false, 0));
		frames(2);
		assertSame(a, m.getTopScene());
		assertFalse(log.contains("a.dispose"));
		frames(2);
		inOrder("a.out", "a.pause", "a.dispose", "b.create", "b.show");
		assertEquals("b", ((T) m.getTopScene()).n);
	}

	@Test
	void pushCoversTheTopAndCloseUncoversIt() {
		T a = open("a", false, false);
		log.clear();
		T b = open("b", false, true);
		// a is paused before b is created. Updates run from the top down, drawing from the bottom
		// up.
		inOrder("a.pause", "b.create", "b.show", "b.update", "a.update", "a.render", "b.render");
		log.clear();
		b.close();
		// Four 0.1 s frames outlast b's 0.3 s exit. a is shown again afterwards but never
		// disposed.
		frames(4);
		inOrder("b.out", "b.pause", "b.dispose", "a.show");
		assertSame(a, m.getTopScene());
		assertFalse(log.contains("a.dispose"));
	}

	@Test
	void aModalSceneStopsUpdatesBelowButNotDrawing() {
		open("a", false, false);
		open("b", true, true);
		log.clear();
		frames(1);
		// In one frame only the modal b updates, while both scenes still draw, bottom first.
		assertEquals(List.of("b.update", "a.render", "b.render"), log);
	}

	@Test
	void backKeyAndInputGoToTheTopSceneOnly() {
		T a = open("a", false, false);
		T b = open("b", false, true);
		log.clear();
		// Both ESCAPE and BACK go to the top scene's onBack, and other keys go to its input
		// processors. a gets none of them.
		m.keyDown(Keys.ESCAPE);
		m.keyDown(Keys.BACK);
		m.keyDown(Keys.A);
		assertEquals(List.of("b.back", "b.back", "b.key"), log);
		b.close();
		frames(4);
		log.clear();
		m.keyDown(Keys.A);
		m.keyDown(Keys.BACK);
		assertEquals(List.of("a.key", "a.back"), log);
	}
}
