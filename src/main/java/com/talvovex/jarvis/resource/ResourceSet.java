/*
 * The resources one scene loaded: follows their loading and gives them out once loaded.
 */
package com.talvovex.jarvis.resource;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.talvovex.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers only for the paths and types in its own handle list, whatever else the AssetManager
 * holds, so loading checks, progress and unload all use the same handles.
 */
public class ResourceSet {
	private final AssetManager manager;
	private final List<ResourceHandle> handles;
	/**
	 * Keyed by handle path, so repeated getAtlas calls for one path return the same R.ButtonAtlas
	 * object.
	 */
	private final HashMap<String, R.ButtonAtlas> atlases = new HashMap<String, R.ButtonAtlas>();

	ResourceSet(AssetManager manager, List<ResourceHandle> handles) {
		this.manager = manager;
		// Copied, so later changes to the caller's list do not change what this set follows.
		this.handles = new ArrayList<ResourceHandle>(handles);
	}

	/** Advances the asset manager one step; true once every resource of this set is loaded. */
	public boolean update() {
		// The manager loads whatever it has queued, but the result is judged only by this set's
		// handles.
		manager.update();
		return isLoaded();
	}

	public void finishLoading() {
		for (ResourceHandle h : handles) {
			// finishLoadingAsset blocks until that path is loaded, so every handle is ready after
			// the loop; SceneManager.setLoadingScene relies on this for the loading scene.
			manager.finishLoadingAsset(h.path);
		}
	}

	public boolean isLoaded() {
		for (ResourceHandle h : handles) {
			if (!manager.isLoaded(h.path, h.type)) {
				return false;
			}
		}
		return true;
	}

	public float getProgress() {
		// An empty set counts as fully loaded and avoids a division by zero.
		if (handles.isEmpty()) {
			return 1;
		}
		int loaded = 0;
		for (ResourceHandle h : handles) {
			if (manager.isLoaded(h.path, h.type)) {
				loaded++;
			}
		}
		// Counts assets, not sizes: with 3 of 4 handles loaded the result is 3 / 4 = 0.75.
		return loaded / (float) handles.size();
	}

	public Object get(ResourceHandle h) {
		return manager.get(h.path, h.type);
	}

	public <T> T get(ResourceHandle h, Class<T> type) {
		return manager.get(h.path, type);
	}

	public R.ButtonAtlas getAtlas(ResourceHandle h) {
		R.ButtonAtlas atlas = atlases.get(h.path);
		if (atlas == null) {
			// Built once per path from the TextureAtlas, which must already be loaded for
			// manager.get to return it.
			atlas = new R.ButtonAtlas(get(h, TextureAtlas.class));
			atlases.put(h.path, atlas);
		}
		return atlas;
	}

	public void unload() {
		for (ResourceHandle h : handles) {
			// The isLoaded check limits unload to assets that finished loading.
			if (manager.isLoaded(h.path, h.type)) {
				manager.unload(h.path);
			}
		}
	}
}
