/*
 * The game the host runs: fills G, reads the saved config and counts one more opening, sets the
 * loading screen, opens the main menu and then drives the scene manager each frame. The config is
 * saved whenever the game pauses or closes.
 */
package com.talvovex.heavyweapon;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.talvovex.common.ConfigSaver;
import com.talvovex.common.EffectManager;
import com.talvovex.common.G;
import com.talvovex.common.NativeFlatform;
import com.talvovex.common.R;
import com.talvovex.common.Texts;
import com.talvovex.heavyweapon.screen.LoadingScreen;
import com.talvovex.heavyweapon.screen.MainMenuScene;
import com.talvovex.jarvis.resource.ResourceManager;
import com.talvovex.jarvis.scene.SceneManager;

import java.util.Random;
import java.util.concurrent.Executor;

public class MainGame implements ApplicationListener {
	private final NativeFlatform platform;

	public MainGame(NativeFlatform platform) {
		this.platform = platform;
	}

	@Override
	public void create() {
		G.flatformNative = platform;
		G.codeExecutor = new GameThreadExecutor();
		G.rand = new Random();
		G.r = new R();
		G.t = new Texts();
		G.configSaver = new ConfigSaver(Gdx.files.local("config.json"));
		G.config = G.configSaver.load();
		G.config.increaseNumberOpenGame();
		G.configSaver.save();
		G.resourceManager = new ResourceManager();
		G.effManager = new EffectManager();
		G.sceneManager = new SceneManager();
		G.sceneManager.setLoadingScene(new LoadingScreen());
		// A platform that stands in for the gamepad reads the keys before the scenes do.
		if (platform instanceof InputProcessor) {
			Gdx.input.setInputProcessor(new InputMultiplexer((InputProcessor) platform, G.sceneManager));
		} else {
			Gdx.input.setInputProcessor(G.sceneManager);
		}
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		G.sceneManager.setScene(new MainMenuScene());
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		G.sceneManager.render(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void pause() {
		G.configSaver.save();
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		G.configSaver.save();
	}

	/** Posts code to the game thread, where the scenes may be touched. */
	static class GameThreadExecutor implements Executor {
		@Override
		public void execute(Runnable command) {
			Gdx.app.postRunnable(command);
		}
	}
}
