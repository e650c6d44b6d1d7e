/*
 * Names shared by the components: the entity groups of the level's GroupManager and the kinds of
 * armor with their points.
 */
package com.talvovex.heavyweapon.component;

public final class ComponentType {
	private ComponentType() {
	}

	public enum EntityGroup {
		WEAPON_PLAYER
	}

	public enum ArmorConfig {
		SHIELD_ARMOR(50);

		final int points;

		ArmorConfig(int points) {
			this.points = points;
		}
	}
}
