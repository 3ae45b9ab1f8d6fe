package com.cyvolio.downloadprovider.model.protocol.report;

import android.os.Handler;

import com.cyvolio.common.report.StatEvent;

/**
 * The older pages' visit count: each report names the page (e.g. "RMZY", the recommended topics)
 * and goes out through StatReporter under EVENT_ID. The older reports took a handler for the
 * answer and its data; the statistics SDK sends without an answer.
 */
public class ReportTracker {
	public static final String EVENT_ID = "android_tracker";

	public ReportTracker(Handler callback, Object userData) {
	}

	public void report(String page) {
		StatReporter.report(StatEvent.build(EVENT_ID, "visit").add("page", page));
	}
}
