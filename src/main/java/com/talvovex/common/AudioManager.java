/*
 * Plays the click and jingle sounds while sound is on, and keeps the one looping music of the
 * current scene, playing only while music is on.
 */
package com.talvovex.common;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioManager {
	private static Music music;

	public static void playSound(Sound sound) {
		if (G.config.isSoundEnable()) {
			sound.play();
		}
	}

	/** Stops the previous music and loops this one. */
	public static void setMusic(Music newMusic) {
		if (music != null && music != newMusic) {
			music.stop();
		}
		music = newMusic;
		music.setLooping(true);
		if (G.config.isMusicEnable()) {
			music.play();
		}
	}

	/** Resumes the current music (only while music is on) or pauses it. */
	public static void toogleMusic(boolean on) {
		if (music == null) {
			return;
		}
		if (on && G.config.isMusicEnable()) {
			music.play();
		} else {
			music.pause();
		}
	}
}
