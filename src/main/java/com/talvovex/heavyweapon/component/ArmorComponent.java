/*
 * Artemis component giving an entity an armor that takes damage before its hit points do.
 */
package com.talvovex.heavyweapon.component;

import com.artemis.Component;

public class ArmorComponent extends Component {
	private final Armor armor;

	public ArmorComponent(Armor armor) {
		this.armor = armor;
	}

	public Armor getArmor() {
		return armor;
	}

	/** The points an armor of the given kind still has. */
	public static class Armor {
		private int points;

		public Armor(ComponentType.ArmorConfig config) {
			points = config.points;
		}

		public int getPoints() {
			return points;
		}

		/** Takes what it can of the damage and returns the rest. */
		public int absorb(int damage) {
			int taken = Math.min(points, damage);
			points -= taken;
			return damage - taken;
		}
	}
}
