/*
 * The table of numbers that ships with the game in data/values.properties (weapon prices by
 * level, rocket quantities, save-me gold), looked up by the keys of U.
 */
package com.talvovex.heavyweapon.specific;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class LevelValues {
	private final Properties values = new Properties();

	public LevelValues() {
		try (Reader reader = Gdx.files.internal("data/values.properties").reader("UTF-8")) {
			values.load(reader);
		} catch (IOException e) {
			throw new GdxRuntimeException("cannot read data/values.properties", e);
		}
	}

	public int priceOf(String key) {
		String value = values.getProperty(key);
		if (value == null) {
			throw new GdxRuntimeException("no value for " + key);
		}
		return Integer.parseInt(value.trim());
	}
}
