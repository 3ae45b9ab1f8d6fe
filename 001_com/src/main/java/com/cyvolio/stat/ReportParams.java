/*
 * Mutable builder for one report: an action ID, a report policy that defaults to 2
 * (StatConstant$ReportPolicy.TYPE_WIFI), and string key-values. The typed put overloads convert
 * numbers with String.valueOf and return this for chaining.
 */
package com.cyvolio.stat;

import java.util.HashMap;

public class ReportParams {
	public String mActionId;
	public int mReportPolicy;
	public HashMap<String, String> mKeyValues = new HashMap<String, String>();

	public ReportParams(String actionId) {
		this(actionId, 2);
	}

	public ReportParams(String actionId, int reportPolicy) {
		this.mActionId = actionId;
		this.mReportPolicy = reportPolicy;
	}

	public ReportParams put(String key, int value) {
		mKeyValues.put(key, String.valueOf(value));
		return this;
	}

	public ReportParams put(String key, long value) {
		mKeyValues.put(key, String.valueOf(value));
		return this;
	}

	public ReportParams put(String key, String value) {
		mKeyValues.put(key, value);
		return this;
	}

	/**
	 * Returns void, so it ends a chain, and throws NullPointerException for a null value.
	 */
	public void put(String key, Object value) {
		mKeyValues.put(key, value.toString());
	}

	public void remove(String key) {
		mKeyValues.remove(key);
	}

}
