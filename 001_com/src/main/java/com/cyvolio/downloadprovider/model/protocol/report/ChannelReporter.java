package com.cyvolio.downloadprovider.model.protocol.report;

import com.cyvolio.common.report.StatEvent;

/** The channel pages' statistics, through StatReporter. */
public class ChannelReporter {
	public static final String EVENT_ID = "android_channel";

	public static void report(String channelType, long userId) {
		StatReporter.report(StatEvent.build(EVENT_ID, "channel_show").add("type", channelType).add("userid", userId));
	}

	public static void reportFilterClick(String channel) {
		StatReporter.report(StatEvent.build(EVENT_ID, "filter_click").add("channel", channel));
	}
}
