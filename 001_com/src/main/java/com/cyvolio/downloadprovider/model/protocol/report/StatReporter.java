package com.cyvolio.downloadprovider.model.protocol.report;

import android.content.Context;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.stat.ReportHelper;
import com.cyvolio.stat.ReportParams;

import java.util.Map;

/**
 * The app's statistics calls. Each one becomes a StatEvent (event id, attribute, the call's
 * values) and goes to the statistics SDK (com.cyvolio.stat.ReportHelper), which batches it to the
 * stat collector; under the "dp.server" setting that collector is the stand-in server.
 */
public class StatReporter {
	public static final String EVENT_ID = "android_stat";

	private static final StatReporter sInstance = new StatReporter();

	public static StatReporter getInstance() {
		return sInstance;
	}

	/** Sends one event; dropped while the application is not up. */
	public static void report(StatEvent event) {
		Context context = BrothersApplication.getInstance();
		if (event == null || context == null) {
			return;
		}
		ReportParams params = new ReportParams(event.mEventId);
		if (event.mAttribute != null) {
			params.put("attribute", event.mAttribute);
		}
		for (Map.Entry<String, String> e : event.mExtras.entrySet()) {
			params.put(e.getKey(), e.getValue());
		}
		ReportHelper.getInstance(context).sendReport(params);
	}

	public static void report(String code) {
		report(StatEvent.build(EVENT_ID, code));
	}

	public static void report(String eventId, String attribute, String value) {
		report(StatEvent.build(eventId, attribute).add("value", value));
	}

	public static void report(int code, String type, String value) {
		report(StatEvent.build(String.valueOf(code), type).add("value", value));
	}

	public void onResume(Context context) {
		report(StatEvent.build(EVENT_ID, "page_resume").add("page", context.getClass().getSimpleName()));
	}

	public void onPause(Context context) {
		report(StatEvent.build(EVENT_ID, "page_pause").add("page", context.getClass().getSimpleName()));
	}

	public void reportRankPage(String title, Object categoryId) {
		report(StatEvent.build(EVENT_ID, "rank_page").add("title", title).add("category", categoryId));
	}

	public static void reportBrowserCollectClickCollect() {
		report(StatEvent.build(EVENT_ID, "browser_collect_click_collect"));
	}

	public static void reportBrowserCollectClickLoadUrl() {
		report(StatEvent.build(EVENT_ID, "browser_collect_click_load_url"));
	}

	public static void reportBuyResult(int result, String from) {
		report(StatEvent.build(EVENT_ID, "buy_result").add("result", result).add("from", from));
	}

	public static void reportChangeHotWords() {
		report(StatEvent.build(EVENT_ID, "change_hot_words"));
	}

	public static void reportChannelDownOrPlay(String type) {
		report(StatEvent.build(EVENT_ID, "channel_down_or_play").add("type", type));
	}

	public static void reportChooseFastRecharge(String month) {
		report(StatEvent.build(EVENT_ID, "choose_fast_recharge").add("month", month));
	}

	public static void reportClick(int code, String type, String value) {
		report(StatEvent.build(EVENT_ID, "click").add("code", code).add("type", type).add("value", value));
	}

	public static void reportClickHomeAd(String id) {
		report(StatEvent.build(EVENT_ID, "click_home_ad").add("id", id));
	}

	public static void reportClickHomeFourButton(String button) {
		report(StatEvent.build(EVENT_ID, "click_home_four_button").add("button", button));
	}

	public static void reportClickHomeMovie(String title) {
		report(StatEvent.build(EVENT_ID, "click_home_movie").add("title", title));
	}

	public static void reportClickHomeMovieId(String id) {
		report(StatEvent.build(EVENT_ID, "click_home_movie_id").add("id", id));
	}

	public static void reportClickHomeRecommend(String id) {
		report(StatEvent.build(EVENT_ID, "click_home_recommend").add("id", id));
	}

	public static void reportClickMemberRecharge(String from) {
		report(StatEvent.build(EVENT_ID, "click_member_recharge").add("from", from));
	}

	public static void reportClickSearchClickHotKey() {
		report(StatEvent.build(EVENT_ID, "click_search_click_hot_key"));
	}

	public static void reportClickSearchClickSearchHistoryClickCancleComit() {
		report(StatEvent.build(EVENT_ID, "click_search_click_search_history_click_cancle_comit"));
	}

	public static void reportClickSearchClickSearchHistoryClickCancleIcon() {
		report(StatEvent.build(EVENT_ID, "click_search_click_search_history_click_cancle_icon"));
	}

	public static void reportClickSearchTabEnter(String tab) {
		report(StatEvent.build(EVENT_ID, "click_search_tab_enter").add("tab", tab));
	}

	public static void reportDeleteHistoryClick() {
		report(StatEvent.build(EVENT_ID, "delete_history_click"));
	}

	public static void reportDeleteHistoryConfirm() {
		report(StatEvent.build(EVENT_ID, "delete_history_confirm"));
	}

	public static void reportDownLoadCenterOverallMember(String from) {
		report(StatEvent.build(EVENT_ID, "down_load_center_overall_member").add("from", from));
	}

	public static void reportDownloadEntranceClick(String from) {
		report(StatEvent.build(EVENT_ID, "download_entrance_click").add("from", from));
	}

	public static void reportEvent(String event) {
		report(StatEvent.build(EVENT_ID, "event").add("event", event));
	}

	public static void reportFloatClickEvent(String type, String id) {
		report(StatEvent.build(EVENT_ID, "float_click_event").add("type", type).add("id", id));
	}

	public static void reportFreeHs(String member, String result) {
		report(StatEvent.build(EVENT_ID, "free_hs").add("member", member).add("result", result));
	}

	public static void reportFriendGroupListRefresh(boolean success) {
		report(StatEvent.build(EVENT_ID, "friend_group_list_refresh").add("success", success));
	}

	public static void reportGoToBookRack() {
		report(StatEvent.build(EVENT_ID, "go_to_book_rack"));
	}

	public static void reportGoToStack() {
		report(StatEvent.build(EVENT_ID, "go_to_stack"));
	}

	public static void reportHighSpeedChannelPay2(int type, int payType, int month, int price, int result, int errCode, int from, int vipType) {
		report(StatEvent.build(EVENT_ID, "high_speed_channel_pay2").add("type", type).add("payType", payType).add("month", month).add("price", price).add("result", result).add("errCode", errCode).add("from", from).add("vipType", vipType));
	}

	public static void reportKuaiNiaoNotification(String action) {
		report(StatEvent.build(EVENT_ID, "kuai_niao_notification").add("action", action));
	}

	public static void reportLoad(String url) {
		report(StatEvent.build(EVENT_ID, "load").add("url", url));
	}

	public static void reportMoreGroupsClick() {
		report(StatEvent.build(EVENT_ID, "more_groups_click"));
	}

	public static void reportMovieJumpDetail(String id, String from) {
		report(StatEvent.build(EVENT_ID, "movie_jump_detail").add("id", id).add("from", from));
	}

	public static void reportMyRecordEvent(String action) {
		report(StatEvent.build(EVENT_ID, "my_record_event").add("action", action));
	}

	public static void reportNewResShow(String type) {
		report(StatEvent.build(EVENT_ID, "new_res_show").add("type", type));
	}

	public static void reportNotiAccelerateButton(String action) {
		report(StatEvent.build(EVENT_ID, "noti_accelerate_button").add("action", action));
	}

	public static void reportNotificationClick(String type, int id) {
		report(StatEvent.build(EVENT_ID, "notification_click").add("type", type).add("id", id));
	}

	public static void reportNovelEvent(String action) {
		report(StatEvent.build(EVENT_ID, "novel_event").add("action", action));
	}

	public static void reportOfflineDownloadDuration(long duration) {
		report(StatEvent.build(EVENT_ID, "offline_download_duration").add("duration", duration));
	}

	public static void reportOfflineDownloadFinished() {
		report(StatEvent.build(EVENT_ID, "offline_download_finished"));
	}

	public static void reportOpenDownLoadCenter() {
		report(StatEvent.build(EVENT_ID, "open_down_load_center"));
	}

	public static void reportOpenWithHandleFile(int type, String fileName, String app) {
		report(StatEvent.build(EVENT_ID, "open_with_handle_file").add("type", type).add("fileName", fileName).add("app", app));
	}

	public static void reportOverallDownload(String from) {
		report(StatEvent.build(EVENT_ID, "overall_download").add("from", from));
	}

	public static void reportOverallPlay(String from, String type) {
		report(StatEvent.build(EVENT_ID, "overall_play").add("from", from).add("type", type));
	}

	public static void reportPayPageEnter(String from) {
		report(StatEvent.build(EVENT_ID, "pay_page_enter").add("from", from));
	}

	public static void reportPayButtonClick(String from) {
		report(StatEvent.build(EVENT_ID, "pay_button_click").add("from", from));
	}

	public static void reportPayEvent(String action, String from, String month, String price, String payType, String orderId, String vipType, String result, String errCode, String extra) {
		report(StatEvent.build(EVENT_ID, "pay_event").add("action", action).add("from", from).add("month", month).add("price", price).add("payType", payType).add("orderId", orderId).add("vipType", vipType).add("result", result).add("errCode", errCode).add("extra", extra));
	}

	public static void reportPayWayPay() {
		report(StatEvent.build(EVENT_ID, "pay_way_pay"));
	}

	public static void reportPaymentOrder(int payType, int month, int price, int result) {
		report(StatEvent.build(EVENT_ID, "payment_order").add("payType", payType).add("month", month).add("price", price).add("result", result));
	}

	public static void reportPlgNum(int count, int newCount) {
		report(StatEvent.build(EVENT_ID, "plg_num").add("count", count).add("newCount", newCount));
	}

	public static void reportPushResClick(String id, int type) {
		report(StatEvent.build(EVENT_ID, "push_res_click").add("id", id).add("type", type));
	}

	public static void reportReaderClick(String action) {
		report(StatEvent.build(EVENT_ID, "reader_click").add("action", action));
	}

	public static void reportRegisterEvent(String action) {
		report(StatEvent.build(EVENT_ID, "register_event").add("action", action));
	}

	public static void reportRelaxEnterTab(String from) {
		report(StatEvent.build(EVENT_ID, "relax_enter_tab").add("from", from));
	}

	public static void reportSearchEntry(String from) {
		report(StatEvent.build(EVENT_ID, "search_entry").add("from", from));
	}

	public static void reportSearchPageShow(String from) {
		report(StatEvent.build(EVENT_ID, "search_page_show").add("from", from));
	}

	public static void reportTaskClick() {
		report(StatEvent.build(EVENT_ID, "task_click"));
	}

	public static void reportTvBook(String id, String action, String from, String booked) {
		report(StatEvent.build(EVENT_ID, "tv_book").add("id", id).add("action", action).add("from", from).add("booked", booked));
	}

	public static void reportTvJumpDetail(String id, String from) {
		report(StatEvent.build(EVENT_ID, "tv_jump_detail").add("id", id).add("from", from));
	}

	public static void reportWebSiteGo(String url) {
		report(StatEvent.build(EVENT_ID, "web_site_go").add("url", url));
	}

	public static void reportWebsiteSearch(String keyword) {
		report(StatEvent.build(EVENT_ID, "website_search").add("keyword", keyword));
	}

	public static void reportJoinState(boolean joined, Object groupId, long time) {
		report(StatEvent.build(EVENT_ID, "join_state").add("joined", joined).add("groupId", groupId).add("time", time));
	}

	public static void reportRemoteDialogDownload(String userId, Object width, Object height, Object deviceType) {
		report(StatEvent.build(EVENT_ID, "remote_dialog_download").add("userId", userId).add("width", width).add("height", height).add("deviceType", deviceType));
	}

	public static void reportRemoteDialogShow(String userId) {
		report(StatEvent.build(EVENT_ID, "remote_dialog_show").add("userId", userId));
	}

	public static void reportDynGroupResourceEvent(String action, String resourceId, long dynId, Object resourceType, String title) {
		report(StatEvent.build(EVENT_ID, "dyn_group_resource_event").add("action", action).add("resourceId", resourceId).add("dynId", dynId).add("resourceType", resourceType).add("title", title));
	}

	public static void reportHomeRefresh(Object refreshType) {
		report(StatEvent.build(EVENT_ID, "home_refresh").add("refreshType", refreshType));
	}

	public static void reportPlgClick(Object plugin, Object cid, int fromMovie) {
		report(StatEvent.build(EVENT_ID, "plg_click").add("plugin", plugin).add("cid", cid).add("fromMovie", fromMovie));
	}

	public static void reportGetContatcSucc(Object userId) {
		report(StatEvent.build(EVENT_ID, "get_contatc_succ").add("userId", userId));
	}

	public static void reportGetContatcFail(Object userId) {
		report(StatEvent.build(EVENT_ID, "get_contatc_fail").add("userId", userId));
	}

	public static void reportOpen(String url, Object from) {
		report(StatEvent.build(EVENT_ID, "open").add("url", url).add("from", from));
	}

	public static void reportFloatSwitch(boolean enabled) {
		report(StatEvent.build(EVENT_ID, "float_switch").add("enabled", enabled));
	}

	public static void reportResourceGroupClick(String groupId, String title) {
		report(StatEvent.build(EVENT_ID, "resource_group_click").add("groupId", groupId).add("title", title));
	}

	public static void reportChannelClick(String title) {
		report(StatEvent.build(EVENT_ID, "channel_click").add("title", title));
	}

	public static void reportCategoryItemClick(String name) {
		report(StatEvent.build(EVENT_ID, "category_item_click").add("name", name));
	}

	public static void reportAdEventXunlei(String action, String adId, String title, String url, Object position, String extra) {
		report(StatEvent.build(EVENT_ID, "ad_event_xunlei").add("action", action).add("adId", adId).add("title", title).add("url", url).add("position", position).add("extra", extra));
	}

	public static void reportHomePageDownOrPlay(Object task, Object extra) {
		report(StatEvent.build(EVENT_ID, "home_page_down_or_play").add("task", task).add("extra", extra));
	}

}
