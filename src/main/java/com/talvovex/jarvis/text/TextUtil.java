/*
 * Formats numbers for the labels.
 */
package com.talvovex.jarvis.text;

import java.util.Locale;

public class TextUtil {
	/** Groups the digits, e.g. 12500 becomes "12,500". */
	public static String formatNumber(int n) {
		return String.format(Locale.US, "%,d", n);
	}
}
