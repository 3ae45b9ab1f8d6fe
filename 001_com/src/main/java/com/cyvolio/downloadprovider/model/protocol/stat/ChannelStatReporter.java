package com.cyvolio.downloadprovider.model.protocol.stat;

import android.app.Activity;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/**
 * The channel pages' statistics calls: each becomes a StatEvent under EVENT_ID and goes out
 * through StatReporter. flush() is a no-op kept for its callers: the statistics SDK batches and
 * sends by itself.
 */
public class ChannelStatReporter {
	public static final String EVENT_ID = "android_channel";

	private static void report(StatEvent event) {
		StatReporter.report(event);
	}

	public static void report(int code, String type, String value) {
		StatReporter.report(code, type, value);
	}

	public static void reportEvent(int code, String type, String value) {
		StatReporter.report(code, type, value);
	}

	public static void onResume(Activity activity) {
		StatReporter.getInstance().onResume(activity);
	}

	public static void onPause(Activity activity) {
		StatReporter.getInstance().onPause(activity);
	}

	public static void onPageResume(Activity activity) {
		StatReporter.getInstance().onResume(activity);
	}

	public static void onPagePause(Activity activity) {
		StatReporter.getInstance().onPause(activity);
	}

	public static void flush() {
	}

	public static void reportDaily(int type, int value) {
		report(StatEvent.build(EVENT_ID, "daily").add("type", type).add("value", value));
	}

	public static void reportFilterChanged(String filter) {
		report(StatEvent.build(EVENT_ID, "filter_changed").add("filter", filter));
	}

	public static void reportFilterClick(String filter) {
		report(StatEvent.build(EVENT_ID, "filter_click").add("filter", filter));
	}

	public static void reportFormat(String format, boolean success) {
		report(StatEvent.build(EVENT_ID, "format").add("format", format).add("success", success));
	}

	public static void reportGroupClick(String groupId) {
		report(StatEvent.build(EVENT_ID, "group_click").add("groupId", groupId));
	}

	public static void reportLoadUrl(String url) {
		report(StatEvent.build(EVENT_ID, "load_url").add("url", url));
	}

	public static void reportPayWayClick() {
		report(StatEvent.build(EVENT_ID, "pay_way_click"));
	}

	public static void reportPayWayShow() {
		report(StatEvent.build(EVENT_ID, "pay_way_show"));
	}

	public static void reportSearchKeyword(String keyword) {
		report(StatEvent.build(EVENT_ID, "search_keyword").add("keyword", keyword));
	}

	public static void reportCollect(boolean collected, Object groupId, long time) {
		report(StatEvent.build(EVENT_ID, "collect").add("collected", collected).add("groupId", groupId).add("time", time));
	}

	public static void reportJoinState(boolean joined, Object groupId, long time) {
		report(StatEvent.build(EVENT_ID, "join_state").add("joined", joined).add("groupId", groupId).add("time", time));
	}

	public static void reportChannelEnter(Object category, Object groupId) {
		report(StatEvent.build(EVENT_ID, "channel_enter").add("category", category).add("groupId", groupId));
	}

	public static void reportPushMessage(Object resId, Object resTime, Object resType) {
		report(StatEvent.build(EVENT_ID, "push_message").add("resId", resId).add("resTime", resTime).add("resType", resType));
	}

	public static void reportSnifferPage(Object reportType, Object resId) {
		report(StatEvent.build(EVENT_ID, "sniffer_page").add("reportType", reportType).add("resId", resId));
	}

	public static void reportOpenUrl(String url, Object from) {
		report(StatEvent.build(EVENT_ID, "open_url").add("url", url).add("from", from));
	}

	public static void reportCrash(String reportUrl, String version, String tip, String upload, String type, Object info, String error) {
		report(StatEvent.build(EVENT_ID, "crash").add("reportUrl", reportUrl).add("version", version).add("tip", tip).add("upload", upload).add("type", type).add("info", info).add("error", error));
	}

}
