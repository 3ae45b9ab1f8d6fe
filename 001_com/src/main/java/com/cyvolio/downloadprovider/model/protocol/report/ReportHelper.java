package com.cyvolio.downloadprovider.model.protocol.report;

import com.cyvolio.common.report.StatEvent;

import java.util.Map;

/** Sends a report put together with ReportParams through StatReporter. */
public class ReportHelper {
	public static final String EVENT_ID = "android_report";

	private static final ReportHelper sInstance = new ReportHelper();

	public static ReportHelper getInstance() {
		return sInstance;
	}

	/** A booking change of a title (state "book" / "notbook") and where it was made. */
	public void report(Object id, String state, String from) {
		StatReporter.report(StatEvent.build(EVENT_ID, "book").add("id", id).add("state", state).add("from", from));
	}

	public static void report(String attribute, ReportParams.ReportParamsBuilder params) {
		StatEvent event = StatEvent.build(EVENT_ID, attribute);
		if (params != null) {
			for (Map.Entry<String, String> e : params.build().entrySet()) {
				event.add(e.getKey(), e.getValue());
			}
		}
		StatReporter.report(event);
	}
}
