/*
 * One asset of the game: the path it loads from and the type the asset manager loads it as.
 */
package com.talvovex.jarvis.resource;

public class ResourceHandle {
	public final String path;
	public final Class<?> type;

	public ResourceHandle(String path, Class<?> type) {
		this.path = path;
		this.type = type;
	}
}
