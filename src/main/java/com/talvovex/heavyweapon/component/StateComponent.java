/*
 * Artemis component holding the player's PlayerState; it starts NORMAL.
 */
package com.talvovex.heavyweapon.component;

import com.artemis.Component;
import com.talvovex.heavyweapon.state.PlayerState;

public class StateComponent extends Component {
	private PlayerState state = PlayerState.NORMAL;

	public PlayerState getState() {
		return state;
	}

	public void setState(PlayerState state) {
		this.state = state;
	}
}
