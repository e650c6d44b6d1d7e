/*
 * The handles a scene asks for; ResourceManager.load turns the list into a ResourceSet.
 */
package com.talvovex.jarvis.resource;

import java.util.ArrayList;
import java.util.Collections;

public class ResourceList {
	final ArrayList<ResourceHandle> handles = new ArrayList<ResourceHandle>();

	public void add(ResourceHandle... handles) {
		Collections.addAll(this.handles, handles);
	}
}
