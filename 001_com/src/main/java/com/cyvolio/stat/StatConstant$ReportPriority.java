/*
 * Three priority levels for reports, from discardable (1) to required (9).
 */
package com.cyvolio.stat;

public class StatConstant$ReportPriority {

	public static final int DISCARDABLE = 1;
	public static final int OPTIONAL = 5;
	public static final int REQUIED = 9;
}
