/*
 * What the player's tank is doing: fighting, down (waiting on the revive dialog), or back from a
 * revive and still invulnerable.
 */
package com.talvovex.heavyweapon.state;

public enum PlayerState {
	NORMAL, DEAD, REVIVE
}
