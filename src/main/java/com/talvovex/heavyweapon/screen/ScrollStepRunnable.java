/*
 * The delayed action of the about screen's auto-scroll: when it runs, the pane moves one step.
 * It is a RunnableAction because the screen hands it to Actions.delay.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class ScrollStepRunnable extends RunnableAction {
	final AboutScreen screen;

	ScrollStepRunnable(AboutScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.scrollStep();
	}
}
