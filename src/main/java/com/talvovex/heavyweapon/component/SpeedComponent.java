/*
 * Artemis component holding how fast an entity moves, in units a second.
 */
package com.talvovex.heavyweapon.component;

import com.artemis.Component;

public class SpeedComponent extends Component {
	private float speed;

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}
}
