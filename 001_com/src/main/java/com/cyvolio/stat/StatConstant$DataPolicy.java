package com.cyvolio.stat;

public class StatConstant$DataPolicy {

	/** non-stat */
	public static final int NONE = 0;
	/** increase */
	public static final int INCREASE = 1;
	/** normal */
	public static final int NORMAL = 3;
	/** merge */
	public static final int MERGE = 4;

	/** check whether the argument policy is supported */
	public static boolean contains(int value) {
		// Value 2 is not a defined data policy and is rejected.
		if (NONE == value || INCREASE == value || NORMAL == value || MERGE == value) {
			return true;
		} else {
			return false;
		}
	}

}
