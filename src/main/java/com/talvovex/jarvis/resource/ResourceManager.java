/*
 * Queues resources on libGDX's AssetManager and hands back the set that follows their loading.
 * The asset manager counts references, so a resource shared by two scenes stays loaded until both
 * sets are unloaded.
 */
package com.talvovex.jarvis.resource;

import com.badlogic.gdx.assets.AssetManager;

public class ResourceManager {
	public final AssetManager assetManager = new AssetManager();

	public ResourceSet load(ResourceList list) {
		for (ResourceHandle h : list.handles) {
			assetManager.load(h.path, h.type);
		}
		return new ResourceSet(assetManager, list.handles);
	}

	public ResourceSet load(ResourceHandle... handles) {
		ResourceList list = new ResourceList();
		list.add(handles);
		return load(list);
	}
}
