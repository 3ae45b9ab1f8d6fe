package com.cyvolio.downloadprovider.model.protocol.report;

import android.content.Context;

import com.cyvolio.common.report.StatEvent;

/**
 * Statistics of the channel, cinema, sitcom, website and user-center pages: each call becomes a
 * StatEvent under EVENT_ID and goes out through StatReporter.
 */
public class StatisticsReporter {
	public static final String EVENT_ID = "android_statistics";

	private static final StatisticsReporter sInstance = new StatisticsReporter();

	public static StatisticsReporter getInstance() {
		return sInstance;
	}

	private static void report(StatEvent event) {
		StatReporter.report(event);
	}

	public void onResume(Context context) {
		StatReporter.getInstance().onResume(context);
	}

	public void onPause(Context context) {
		StatReporter.getInstance().onPause(context);
	}

	public void onActivityResume(Context context) {
		StatReporter.getInstance().onResume(context);
	}

	public void onActivityPause(Context context) {
		StatReporter.getInstance().onPause(context);
	}

	public void reportAction(String action) {
		report(StatEvent.build(EVENT_ID, "action").add("action", action));
	}

	public void reportAdhocSend() {
		report(StatEvent.build(EVENT_ID, "adhoc_send"));
	}

	public void reportBannerClick(int position, String id, int type) {
		report(StatEvent.build(EVENT_ID, "banner_click").add("position", position).add("id", id).add("type", type));
	}

	public void reportClick(String key, int value) {
		report(StatEvent.build(EVENT_ID, "click").add("key", key).add("value", value));
	}

	public void reportCategoryClick(Object channelId) {
		report(StatEvent.build(EVENT_ID, "category_click").add("channelId", channelId));
	}

	public void reportChannelAction(int code, Object id, Object reportType) {
		report(StatEvent.build(EVENT_ID, "channel_action").add("code", code).add("id", id).add("reportType", reportType));
	}

	public void reportChannelOpened(Object channelId, Object itemId) {
		report(StatEvent.build(EVENT_ID, "channel_opened").add("channelId", channelId).add("itemId", itemId));
	}

	public void reportChannelSwitcherClick() {
		report(StatEvent.build(EVENT_ID, "channel_switcher_click"));
	}

	public void reportCinemaClick(Object id, String from) {
		report(StatEvent.build(EVENT_ID, "cinema_click").add("id", id).add("from", from));
	}

	public void reportCinemaCollect(Object id, String state, String from) {
		report(StatEvent.build(EVENT_ID, "cinema_collect").add("id", id).add("state", state).add("from", from));
	}

	public void reportFilterClick(Object channelId) {
		report(StatEvent.build(EVENT_ID, "filter_click").add("channelId", channelId));
	}

	public void reportFilterSelected(Object channelId) {
		report(StatEvent.build(EVENT_ID, "filter_selected").add("channelId", channelId));
	}

	public void reportSitcomClick(Object id, String from) {
		report(StatEvent.build(EVENT_ID, "sitcom_click").add("id", id).add("from", from));
	}

	public void reportSitcomCollect(Object id, String state, String from) {
		report(StatEvent.build(EVENT_ID, "sitcom_collect").add("id", id).add("state", state).add("from", from));
	}

	/** With whether the series had new episodes. */
	public void reportSitcomCollect(Object id, String state, String from, String updated) {
		report(StatEvent.build(EVENT_ID, "sitcom_collect").add("id", id).add("state", state).add("from", from).add("updated", updated));
	}

	public void reportSubscribe(Object id, String title, String type, Object added) {
		report(StatEvent.build(EVENT_ID, "subscribe").add("id", id).add("title", title).add("type", type).add("added", added));
	}

	public void reportUserCenterEvent(int code, String type, String value) {
		report(StatEvent.build(EVENT_ID, "user_center_event").add("code", code).add("type", type).add("value", value));
	}

	public void reportWebsiteAction(int code, String url, Object reportType) {
		report(StatEvent.build(EVENT_ID, "website_action").add("code", code).add("url", url).add("reportType", reportType));
	}

}
