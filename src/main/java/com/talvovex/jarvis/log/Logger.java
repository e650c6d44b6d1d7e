/*
 * Writes errors to the application log.
 */
package com.talvovex.jarvis.log;

import com.badlogic.gdx.Gdx;

public class Logger {
	public static void error(String message, Throwable t) {
		Gdx.app.error("Game", message, t);
	}
}
