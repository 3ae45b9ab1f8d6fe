package com.cyvolio.downloadprovider.model.protocol.report;

import com.cyvolio.common.report.StatEvent;

/**
 * Statistics of the app's pages and tools (open-with, sharing, settings, PC scan, ...): each call
 * becomes a StatEvent under EVENT_ID and goes out through StatReporter.
 */
public class OpenWithReporter {
	public static final String EVENT_ID = "android_openwith";

	private static void report(StatEvent event) {
		StatReporter.report(event);
	}

	public void report(String key) {
		report(StatEvent.build(EVENT_ID, "report").add("key", key));
	}

	public void report(String key, String from, String action) {
		report(StatEvent.build(EVENT_ID, "report").add("key", key).add("from", from).add("action", action));
	}

	public void report(int type) {
		report(StatEvent.build(EVENT_ID, "report").add("type", type));
	}

	public void report(int type, int value) {
		report(StatEvent.build(EVENT_ID, "report").add("type", type).add("value", value));
	}

	public void report(int type, int action, Object appId, int count) {
		report(StatEvent.build(EVENT_ID, "report").add("type", type).add("action", action).add("appId", appId).add("count", count));
	}

	public void report(String peerId, String productId, String version, int result, int type, int count, long seconds) {
		report(StatEvent.build(EVENT_ID, "report").add("peerId", peerId).add("productId", productId).add("version", version).add("result", result).add("type", type).add("count", count).add("seconds", seconds));
	}

	public void reportAddClick() {
		report(StatEvent.build(EVENT_ID, "add_click"));
	}

	public void reportApShareRecvFile(int speed, int errorCode, String type, long size, String fileName) {
		report(StatEvent.build(EVENT_ID, "ap_share_recv_file").add("speed", speed).add("errorCode", errorCode).add("type", type).add("size", size).add("fileName", fileName));
	}

	public void reportApShareSendFile(int speed, int errorCode, String type, long size, String fileName) {
		report(StatEvent.build(EVENT_ID, "ap_share_send_file").add("speed", speed).add("errorCode", errorCode).add("type", type).add("size", size).add("fileName", fileName));
	}

	public void reportAppChosen(String appName, String extra) {
		report(StatEvent.build(EVENT_ID, "app_chosen").add("appName", appName).add("extra", extra));
	}

	public void reportClick(String key) {
		report(StatEvent.build(EVENT_ID, "click").add("key", key));
	}

	public void reportDoneListClick() {
		report(StatEvent.build(EVENT_ID, "done_list_click"));
	}

	public void reportDownload(String title, String extra) {
		report(StatEvent.build(EVENT_ID, "download").add("title", title).add("extra", extra));
	}

	public void reportEntry(String key) {
		report(StatEvent.build(EVENT_ID, "entry").add("key", key));
	}

	public void reportEvent(String key, int value) {
		report(StatEvent.build(EVENT_ID, "event").add("key", key).add("value", value));
	}

	public void reportEvent(int type, int value) {
		report(StatEvent.build(EVENT_ID, "event").add("type", type).add("value", value));
	}

	public void reportFollowedClick() {
		report(StatEvent.build(EVENT_ID, "followed_click"));
	}

	public void reportFreeSend() {
		report(StatEvent.build(EVENT_ID, "free_send"));
	}

	public void reportInstalledApp(String extension, String appName) {
		report(StatEvent.build(EVENT_ID, "installed_app").add("extension", extension).add("appName", appName));
	}

	public void reportOpen(String name, String packageName) {
		report(StatEvent.build(EVENT_ID, "open").add("name", name).add("packageName", packageName));
	}

	public void reportPage(String page) {
		report(StatEvent.build(EVENT_ID, "page").add("page", page));
	}

	public void reportPcScan(int step) {
		report(StatEvent.build(EVENT_ID, "pc_scan").add("step", step));
	}

	public void reportReceiveClick() {
		report(StatEvent.build(EVENT_ID, "receive_click"));
	}

	public void reportRefreshClick() {
		report(StatEvent.build(EVENT_ID, "refresh_click"));
	}

	public void reportSend() {
		report(StatEvent.build(EVENT_ID, "send"));
	}

	public void reportSendClick() {
		report(StatEvent.build(EVENT_ID, "send_click"));
	}

	public void reportSmsInvite() {
		report(StatEvent.build(EVENT_ID, "sms_invite"));
	}

	public void reportSpeedLimit(int limit) {
		report(StatEvent.build(EVENT_ID, "speed_limit").add("limit", limit));
	}

	public void reportStorageSwitch(int storage) {
		report(StatEvent.build(EVENT_ID, "storage_switch").add("storage", storage));
	}

	public void reportSwitch(String key, boolean on) {
		report(StatEvent.build(EVENT_ID, "switch").add("key", key).add("on", on));
	}

	public void reportTaskNum(int num) {
		report(StatEvent.build(EVENT_ID, "task_num").add("num", num));
	}

}
