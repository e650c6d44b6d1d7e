/*
 * Stand-in for the ad service: counts the chances to show an interstitial and logs one every
 * third time; logs when the ads are hidden.
 */
package com.talvovex.common;

import com.badlogic.gdx.Gdx;

public class AdsHelper {
	private static int chances;

	public static void calculateToShowAds() {
		chances++;
		if (chances % 3 == 0) {
			Gdx.app.log("AdsHelper", "interstitial shown");
		}
	}

	public static void hideAllAds() {
		Gdx.app.log("AdsHelper", "all ads hidden");
	}
}
