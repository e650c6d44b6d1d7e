/*
 * What the game runs on.
 */
package com.talvovex.common;

public class RunSpecific {
	public enum Platform {
		Android, iOS, Desktop
	}
}
