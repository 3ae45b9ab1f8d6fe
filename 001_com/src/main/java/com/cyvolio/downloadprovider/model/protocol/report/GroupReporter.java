package com.cyvolio.downloadprovider.model.protocol.report;

import com.cyvolio.common.report.StatEvent;

/** What the user did with a group's resource (play, download), reported to the statistics collector. */
public class GroupReporter {
	public static final String EVENT_ID = "android_resource_group";

	public static void report(String action, long groupId, String groupName, long resourceId, String title) {
		StatReporter.report(StatEvent.build(EVENT_ID, action).add("groupId", groupId).add("groupName", groupName)
				.add("resourceId", resourceId).add("title", title));
	}
}
