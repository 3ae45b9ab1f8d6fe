package com.cyvolio.stat;

public class StatConstant$LcStrategy {

	/** read from the assets folder */
	public static final int ASSETS = 0;
	/** read from the manifest metadata */
	public static final int MANIFEST = 1;

	/** check whether the argument strategy is supported */
	public static boolean contains(int value) {
		// Only 0 and 1 are accepted.
		if (ASSETS == value || MANIFEST == value) {
			return true;
		} else {
			return false;
		}
	}
}
