/*
 * Keeps the scenes of the game on a stack. setScene replaces the whole stack, pushScene opens a
 * scene over the top one and close takes one off. Each of them is queued and carried out inside
 * render, one after another: the leaving scenes run their exit transition first, the entering
 * scene's resources load while the loading scene is drawn, then it is created and shown. Every
 * frame the scenes update from the top down until a modal one, and draw from the bottom up. Input
 * reaches only the top scene, and the back key goes to its onBack.
 */
package com.talvovex.jarvis.scene;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.talvovex.jarvis.resource.ResourceSet;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class SceneManager extends InputMultiplexer {
	private static final int SET = 0, PUSH = 1, CLOSE = 2;

	private final ArrayList<Scene> stack = new ArrayList<Scene>();
	private final ArrayDeque<Object[]> queue = new ArrayDeque<Object[]>();
	private final ArrayList<ResourceSet> toUnload = new ArrayList<ResourceSet>();
	private LoadingScene loadingScene;
	/** The operation being carried out: its kind and its scene. */
	private int kind;
	private Scene target;
	private boolean running;
	private float outTime;
	/** The resources loading for target; null while nothing loads. */
	ResourceSet loading;

	public void setLoadingScene(LoadingScene scene) {
		scene.manager = this;
		scene.assets = scene.getResources();
		scene.assets.finishLoading();
		loadingScene = scene;
	}

	public void setScene(Scene scene) {
		queue.add(new Object[] { SET, scene });
	}

	public void pushScene(Scene scene) {
		queue.add(new Object[] { PUSH, scene });
	}

	public void close(Scene scene) {
		queue.add(new Object[] { CLOSE, scene });
	}

	public Scene getTopScene() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	public boolean isBusy() {
		return running || !queue.isEmpty();
	}

	public void render(float delta) {
		if (!running && !queue.isEmpty()) {
			start(queue.poll());
		}
		if (running) {
			step(delta);
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			Scene scene = stack.get(i);
			scene.update(delta);
			if (scene.isModal()) {
				break;
			}
		}
		if (loading != null) {
			loadingScene.update(delta);
		}
		for (int i = 0; i < stack.size(); i++) {
			stack.get(i).render();
		}
		if (loading != null) {
			loadingScene.render();
		}
	}

	private void start(Object[] operation) {
		kind = (Integer) operation[0];
		target = (Scene) operation[1];
		running = true;
		refreshInput();
		outTime = 0;
		if (kind == SET) {
			for (Scene scene : stack) {
				outTime = Math.max(outTime, scene.transitionOut());
			}
		} else if (kind == PUSH) {
			if (!stack.isEmpty()) {
				getTopScene().onPause();
			}
			beginLoading();
		} else if (stack.contains(target)) {
			outTime = target.transitionOut();
		} else {
			running = false;
			refreshInput();
		}
	}

	private void step(float delta) {
		if (loading == null) {
			outTime -= delta;
			if (outTime > 0) {
				return;
			}
			if (kind == SET) {
				for (int i = stack.size() - 1; i >= 0; i--) {
					leave(stack.get(i));
				}
				stack.clear();
				beginLoading();
			} else {
				leave(target);
				stack.remove(target);
				unloadLeft();
				running = false;
				refreshInput();
				if (!stack.isEmpty()) {
					getTopScene().show();
				}
				return;
			}
		}
		if (loading.update() && loadingScene.isFinished()) {
			loadingScene.dispose();
			target.assets = loading;
			target.manager = this;
			loading = null;
			target.create();
			stack.add(target);
			unloadLeft();
			running = false;
			refreshInput();
			target.show();
			target.transitionIn();
		}
	}

	private void beginLoading() {
		loading = target.getResources();
		loadingScene.create();
	}

	private void leave(Scene scene) {
		scene.onPause();
		scene.dispose();
		toUnload.add(scene.assets);
	}

	private void unloadLeft() {
		for (ResourceSet set : toUnload) {
			set.unload();
		}
		toUnload.clear();
	}

	/** Input goes to the top scene's processors, last added first, while no operation runs. */
	private void refreshInput() {
		clear();
		if (!running && !stack.isEmpty()) {
			ArrayList<InputProcessor> list = getTopScene().inputProcessors;
			for (int i = list.size() - 1; i >= 0; i--) {
				addProcessor(list.get(i));
			}
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
			if (!running && !stack.isEmpty()) {
				getTopScene().onBack();
			}
			return true;
		}
		return super.keyDown(keycode);
	}
}
