/*
 * Artemis component that keeps an entity from harm for some seconds after activate(); update
 * counts the time down.
 */
package com.talvovex.heavyweapon.component;

import com.artemis.Component;

public class InvulnerableComponent extends Component {
	private float remaining;

	public void activate(float seconds) {
		remaining = seconds;
	}

	public void update(float delta) {
		if (remaining > 0) {
			remaining -= delta;
		}
	}

	public boolean isActive() {
		return remaining > 0;
	}
}
