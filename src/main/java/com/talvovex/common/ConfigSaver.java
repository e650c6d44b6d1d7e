/*
 * Writes the config to a local JSON file and reads it back at start.
 */
package com.talvovex.common;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

public class ConfigSaver {
	private final FileHandle file;
	private final Json json = new Json();

	public ConfigSaver(FileHandle file) {
		this.file = file;
	}

	/** The saved config, or a new one when nothing was saved yet. */
	public Config load() {
		return file.exists() ? json.fromJson(Config.class, file) : new Config();
	}

	public void save() {
		file.writeString(json.prettyPrint(G.config), false, "UTF-8");
	}
}
