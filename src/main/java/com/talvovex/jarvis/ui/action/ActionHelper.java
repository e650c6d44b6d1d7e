/*
 * Short factories over libGDX's scene2d Actions, as the scenes use them.
 */
package com.talvovex.jarvis.ui.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * Thin pass-throughs to Actions, plus moveFromY, whose end point is read from the actor when the
 * action starts rather than when it is built.
 */
public class ActionHelper {
	public static Action sequence(Action... actions) {
		return Actions.sequence(actions);
	}

	public static Action run(Runnable runnable) {
		return Actions.run(runnable);
	}

	public static Action alpha(float a, float duration) {
		return Actions.alpha(a, duration);
	}

	public static Action moveTo(float x, float y, float duration) {
		return Actions.moveTo(x, y, duration);
	}

	public static Action moveTo(float x, float y, float duration, Interpolation interpolation) {
		return Actions.moveTo(x, y, duration, interpolation);
	}

	public static Action scaleTo(float x, float y, float duration) {
		return Actions.scaleTo(x, y, duration);
	}

	public static Action rotateTo(float degrees, float duration) {
		return Actions.rotateTo(degrees, duration);
	}

	/** Puts the actor at y when the action starts and moves it back to where it stood. */
	public static Action moveFromY(float y, float duration, Interpolation interpolation) {
		MoveFromYAction action = new MoveFromYAction();
		action.fromY = y;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * Needs fromY, duration and interpolation set before it runs, as moveFromY does.
	 */
	static class MoveFromYAction extends MoveToAction {
		float fromY;

		@Override
		protected void begin() {
			// The actor's current place becomes the end point before it is moved, so an actor at y
			// 200 with fromY -100 jumps to -100 and slides back to 200.
			setPosition(target.getX(), target.getY());
			target.setY(fromY);
			// Called last, so MoveToAction takes its start from the actor already placed at fromY.
			super.begin();
		}
	}
}
