/*
 * Starts the game headless for a test: libGDX's headless files and a mocked GL (shaders compile,
 * programs link), audio and application (posted code runs at once), then MainGame as the host
 * would start it, with a platform that records what the game asks of it.
 */
package com.talvovex.heavyweapon.screen;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.talvovex.common.G;
import com.talvovex.common.NativeFlatform;
import com.talvovex.heavyweapon.MainGame;
import com.talvovex.jarvis.scene.Scene;

import java.nio.IntBuffer;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

public abstract class GameTestBase {
	protected TestPlatform platform;
	protected MainGame game;

	@BeforeAll
	static void startHeadless() {
		GdxNativesLoader.load();
		Gdx.files = new HeadlessFiles();
		Gdx.graphics = new MockGraphics();
		Gdx.input = new MockInput();
		Application app = mock(Application.class);
		doAnswer(call -> {
			((Runnable) call.getArgument(0)).run();
			return null;
		}).when(app).postRunnable(any());
		Gdx.app = app;
		Audio audio = mock(Audio.class);
		when(audio.newMusic(any())).thenAnswer(call -> mock(Music.class));
		when(audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
		Gdx.audio = audio;
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(call -> status(call.getArgument(1), call.getArgument(2))).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(call -> status(call.getArgument(1), call.getArgument(2))).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = gl;
		Gdx.gl20 = gl;
	}

	private static Object status(int name, IntBuffer result) {
		result.put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
		return null;
	}

	@BeforeEach
	void startGame() {
		Gdx.files.local("config.json").delete();
		G.isMoga = false;
		G.isShowMoga = false;
		platform = new TestPlatform();
		game = new MainGame(platform);
		game.create();
		settle();
	}

	/** Runs frames until the scene manager has carried out every queued operation. */
	protected void settle() {
		for (int i = 0; i < 2000 && G.sceneManager.isBusy(); i++) {
			G.sceneManager.render(0.05f);
		}
		G.sceneManager.render(0.05f);
	}

	protected Scene top() {
		return G.sceneManager.getTopScene();
	}

	/** Runs the click listeners of an actor as a tap on it would. */
	protected void click(Actor actor) {
		for (EventListener listener : actor.getListeners().toArray(EventListener.class)) {
			if (listener instanceof ClickListener) {
				((ClickListener) listener).clicked(new InputEvent(), 0, 0);
			}
		}
	}

	/** The platform of the tests: records what the game asks; pays purchases only when told to. */
	protected static class TestPlatform extends NativeFlatform {
		final ArrayList<String> events = new ArrayList<String>();
		final ArrayList<String> opened = new ArrayList<String>();
		NativeFlatform.MogaListener moga;
		Runnable dialogYes;
		boolean paid;
		int exits;

		@Override
		public void analytic(String event, String key, int value) {
			events.add(event + " " + key + " " + value);
		}

		@Override
		public void analytic(String event, String key, String value) {
			events.add(event + " " + key + " " + value);
		}

		@Override
		public void moreGame(String url) {
			opened.add(url);
		}

		@Override
		public void onExit() {
			exits++;
		}

		@Override
		public void purchase(String productId, InputResultPurchase result) {
			events.add("purchase " + productId);
			if (paid) {
				result.purchase(productId);
			}
		}

		@Override
		public void setMogaListener(MogaListener listener) {
			moga = listener;
		}

		@Override
		public void showDialogYesNo(String title, String message, String yes, String no, Runnable onYes) {
			dialogYes = onYes;
		}
	}
}
