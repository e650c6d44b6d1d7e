/*
 * One screen or dialog of the game. The scene manager loads what getResources returns, sets
 * assets, then calls create, show and transitionIn; each frame it calls update and render; on
 * leaving it calls transitionOut, onPause and dispose.
 */
package com.talvovex.jarvis.scene;

import com.badlogic.gdx.InputProcessor;
import com.talvovex.jarvis.resource.ResourceSet;

import java.util.ArrayList;

public abstract class Scene {
	public ResourceSet assets;
	SceneManager manager;
	final ArrayList<InputProcessor> inputProcessors = new ArrayList<InputProcessor>();

	public abstract ResourceSet getResources();

	public abstract void create();

	public abstract void update(float delta);

	public abstract void render();

	public abstract void dispose();

	/** Called when the scene becomes the top of the stack. */
	public void show() {
	}

	/** Called when another scene covers this one or it leaves the stack. */
	public void onPause() {
	}

	/** Starts the enter animation and returns how long it lasts. */
	public float transitionIn() {
		return 0;
	}

	/** Starts the exit animation and returns how long it lasts. */
	public float transitionOut() {
		return 0;
	}

	/** The back key; true when the scene handled it. */
	public boolean onBack() {
		return false;
	}

	/** A modal scene stops the scenes below it from updating. */
	public boolean isModal() {
		return false;
	}

	protected void addInputProcessor(InputProcessor processor) {
		inputProcessors.add(processor);
	}

	/** Asks the manager to take this scene off the stack. */
	public void close() {
		manager.close(this);
	}
}
