/*
 * The scene the manager draws while the next scene's resources load.
 */
package com.talvovex.jarvis.scene;

public abstract class LoadingScene extends Scene {
	/** Progress, 0 to 1, of the resources being loaded for the next scene. */
	public float getProgress() {
		return manager.loading == null ? 1 : manager.loading.getProgress();
	}

	/** The manager opens the next scene only once its resources are loaded and this is true. */
	public abstract boolean isFinished();
}
