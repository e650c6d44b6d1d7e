/*
 * Opens files in the game's local storage.
 */
package com.talvovex.jarvis.file;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class FileHelper {
	public static FileHandle getFile(String path) {
		return Gdx.files.local(path);
	}
}
