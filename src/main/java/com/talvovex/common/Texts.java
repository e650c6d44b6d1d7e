/*
 * The game's texts: the loading screen tips, one a line of data/tips.txt.
 */
package com.talvovex.common;

import com.badlogic.gdx.Gdx;

public class Texts {
	public final String[] tips;

	public Texts() {
		tips = Gdx.files.internal("data/tips.txt").readString("UTF-8").trim().split("\\r?\\n");
	}
}
