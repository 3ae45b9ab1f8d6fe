package com.cyvolio.downloadprovider.model.protocol.report;

import com.cyvolio.common.report.StatEvent;

/**
 * The user center's statistics: clicks and deletions on its record, collect and follow lists, as
 * StatEvents under EVENT_ID, out through StatReporter.
 */
public class UserCenterReporter {
	public static final String EVENT_ID = "android_usercenter";

	public static void reportRecordDelete(String id, String type, String from, String finished) {
		StatReporter.report(StatEvent.build(EVENT_ID, "record_delete").add("id", id).add("type", type)
				.add("from", from).add("finished", finished));
	}

	public static void reportRecordClick(String id, String from) {
		StatReporter.report(StatEvent.build(EVENT_ID, "record_click").add("id", id).add("from", from));
	}

	public static void reportCollectDelete(String id, String type, String from) {
		StatReporter.report(StatEvent.build(EVENT_ID, "collect_delete").add("id", id).add("type", type)
				.add("from", from));
	}

	public static void reportCollectClick(String id, String from) {
		StatReporter.report(StatEvent.build(EVENT_ID, "collect_click").add("id", id).add("from", from));
	}

	/** code: 8004 a follow opened, 8005 a follow cancelled. */
	public static void reportFollowAction(int code, String url, String type) {
		StatReporter.report(StatEvent.build(EVENT_ID, "follow_" + code).add("url", url).add("type", type));
	}
}
