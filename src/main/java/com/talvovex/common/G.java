/*
 * The game's shared services and state, filled by MainGame at start.
 */
package com.talvovex.common;

import com.talvovex.jarvis.resource.ResourceManager;
import com.talvovex.jarvis.scene.SceneManager;

import java.util.Random;
import java.util.concurrent.Executor;

public class G {
	public static Config config;
	public static ConfigSaver configSaver;
	public static SceneManager sceneManager;
	public static ResourceManager resourceManager;
	public static EffectManager effManager;
	public static NativeFlatform flatformNative;
	/** Runs code on the game thread; the platform services call back through it. */
	public static Executor codeExecutor;
	public static R r;
	public static Texts t;
	public static Random rand;
	/** Set when a Moga gamepad drives the game. */
	public static boolean isMoga;
	/** Set once the gamepad picture has been shown. */
	public static boolean isShowMoga;
}
