/*
 * Listens for a tap on a MissionScene button: selects that entry and does what gamepad A does on
 * it (claim, go, reload or back), through MissionMogaListener, which also plays the click. Without
 * a gamepad the highlight that path leaves is taken off again, so no button stays drawn pressed.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.common.G;

class MissionEntryTask extends ClickListener {
	final MissionScene scene;
	final int index;

	MissionEntryTask(MissionScene scene, int index) {
		this.scene = scene;
		this.index = index;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		int previousIndex = scene.selectedIndex;
		scene.selectedIndex = index;
		scene.updateButtonStyles(previousIndex, index);
		new MissionMogaListener(scene).onButtonADown();
		if (!G.isMoga) {
			scene.updateButtonStyles(index, -1);
		}
	}
}
