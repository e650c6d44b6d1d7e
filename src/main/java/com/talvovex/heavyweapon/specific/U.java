/*
 * Keys of the values table (data/values.properties): one key a level for each weapon's price and
 * the rocket quantity, one a revive for the save-me gold, and the tag of the player entity.
 */
package com.talvovex.heavyweapon.specific;

public final class U {
	public static final String PLAYER = "player";

	public static final String[] KI_PLAYER_HP_PRICE = keys("player_hp_price_", 70);
	public static final String[] KI_GUN_PRICE = keys("gun_price_", 70);
	public static final String[] KI_MISSLE_PRICE = keys("missle_price_", 70);
	public static final String[] KI_LASER_PRICE = keys("laser_price_", 70);
	public static final String[] KI_ROCKET_PRICE = keys("rocket_price_", 70);
	public static final String[] KI_FLAK_PRICE = keys("flak_price_", 70);
	public static final String[] KI_ELECTRIC_PRICE = keys("electric_price_", 70);
	public static final String[] KF_ROCKET_QUANTITY = keys("rocket_quantity_", 70);
	public static final String[] KI_GOLD_SAVE_ME = keys("gold_save_me_", 10);

	private U() {
	}

	/** prefix + 0 ... prefix + (count - 1). */
	private static String[] keys(String prefix, int count) {
		String[] keys = new String[count];
		for (int i = 0; i < count; i++) {
			keys[i] = prefix + i;
		}
		return keys;
	}
}
