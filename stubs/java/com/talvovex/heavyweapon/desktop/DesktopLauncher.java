/*
 * Stand-in for the platform launchers: opens the game in a 960x640 desktop window. The argument
 * --moga makes the keyboard act as the Moga gamepad (see DesktopFlatform).
 */
package com.talvovex.heavyweapon.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.talvovex.common.G;
import com.talvovex.heavyweapon.MainGame;

public class DesktopLauncher {
	public static void main(String[] args) {
		for (String arg : args) {
			if (arg.equals("--moga")) {
				G.isMoga = true;
			}
		}
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Tank Battle");
		config.setWindowedMode(960, 640);
		config.setResizable(false);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new MainGame(new DesktopFlatform()), config);
	}
}
