// Stand-in for the pay SDK (billing), which is not rebuilt: every order stays unpaid.
package com.cyvolio.common.new_ptl.pay.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the result the pay screen reports for each pay task. */
public class PayResultReporter {
	private static final PayResultReporter sInstance = new PayResultReporter();
	private final Map<Integer, Integer> mResults = new ConcurrentHashMap<Integer, Integer>();

	public static PayResultReporter getInstance() {
		return sInstance;
	}

	public void reportPayResult(int taskId, int resultCode) {
		mResults.put(taskId, resultCode);
	}

	public void reportPayCheckResult(int taskId, int resultCode, String condition) {
		mResults.put(taskId, resultCode);
	}

	public Integer getResult(int taskId) {
		return mResults.get(taskId);
	}
}
