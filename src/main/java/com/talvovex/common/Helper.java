/*
 * Small rules the scenes share: the view size, mission completion and which gun frame a weapon's
 * level shows.
 */
package com.talvovex.common;

import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Helper {
	/** Frames of each gun in the atlas; the frame grows with the weapon's level. */
	private static final int GUN_FRAMES = 4;

	public static Viewport createViewport() {
		return new FitViewport(960, 640);
	}

	/** Marks the mission complete once its progress reaches its target. */
	public static void completeMission(Mission mission) {
		if (!mission.isComplete() && mission.getProgress() >= mission.getTarget()) {
			mission.setComplete(true);
		}
	}

	public static int frameLaser() {
		return frame(G.config.getLevelLaser());
	}

	public static int frameFlak() {
		return frame(G.config.getLevelFlak());
	}

	public static int frameMissleElectric() {
		return frame(G.config.getLevelElectric());
	}

	private static int frame(int level) {
		return level * GUN_FRAMES / (Config.MAX_WEAPON_LEVEL + 1);
	}
}
