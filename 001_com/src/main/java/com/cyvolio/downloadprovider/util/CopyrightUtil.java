package com.cyvolio.downloadprovider.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.androidutil.ActivityUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.anim.AnimationManager;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.vod.VodPlayerActivity;
import com.cyvolio.downloadprovider.vod.VodPlayerParamFactory;
import com.cyvolio.downloadprovider.vod.VodPlayerParams;
import com.cyvolio.downloadprovider.vod.VodUtil;
import com.cyvolio.downloadprovider.web.CopyrightIntermediatePageActivity;
import com.cyvolio.downloadprovider.web.core.JsParamsParser;
import com.cyvolio.downloadprovider.web.core.ThunderWebViewClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版权工具类
 */
public class CopyrightUtil {

	/**
	 * 解析JSON对应popup字段
	 * 
	 * @param jsonOrigin
	 * @return popup字段值，解析失败时为null
	 */
	private static String parsePopup(String jsonOrigin) {

		JSONObject json;
		String popup = null;
		try {
			json = new JSONObject(jsonOrigin);
			// optString returns "" when the key is absent, so null comes back only when the text
			// fails to parse. Callers compare against "on", so both cases count as off.
			popup = json.optString("popup");

		} catch (JSONException e) {

		}

		return popup;
	}

	/**
	 * 解析JSON对应popupUrl字段
	 * 
	 * @param jsonOrigin
	 * @return popupUrl字段值，解析失败时为null
	 */
	private static String parsePopupUrl(String jsonOrigin) {

		JSONObject json;
		String popupUrl = null;
		try {
			json = new JSONObject(jsonOrigin);
			// An absent key yields "". TextUtils.isEmpty in the caller treats this the same as
			// null.
			popupUrl = json.optString("popupUrl");

		} catch (JSONException e) {

		}

		return popupUrl;
	}

	/**
	 * 添加任务
	 * 
	 * @param jsonOrigin
	 */
	public static final void addTasks(Context context, String jsonOrigin, ThunderWebViewClient thunderWebViewClient) {

		String isPopup = parsePopup(jsonOrigin);

		// With {"popup":"on","popupUrl":"x"} the intermediate page opens with that popup URL. With
		// "popup" "on" but no popupUrl, tasks are created directly, even when a source URL exists.
		if ("on".equals(isPopup)) { // 中间页

			String sourceUrl = JsParamsParser.parseAddTasksSourceUrl(jsonOrigin);// 源页面地址
			String popUrl = parsePopupUrl(jsonOrigin);

			if (!TextUtils.isEmpty(popUrl)) { //中间页存在URL
				Intent intent = new Intent();
				intent.setClass(context, CopyrightIntermediatePageActivity.class);
				intent.putExtra("intent_key_opt_type", 902);
				intent.putExtra("intent_key_add_tasks_json", jsonOrigin);
				intent.putExtra("intent_key_source_url", sourceUrl);
				intent.putExtra("intent_key_popup_url", popUrl);
				
				// Starting an activity from a context that is not an Activity needs
				// FLAG_ACTIVITY_NEW_TASK. The bottom-in animation is only played when the context
				// is an Activity.
				if (context instanceof Activity) {
					context.startActivity(intent);
					AnimationManager.playStartBottomInAnimation((Activity) context);
				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			} else {
				List<DownData> downDataList = JsParamsParser.parserAddTaskParams(jsonOrigin);
				if (thunderWebViewClient != null) {
					thunderWebViewClient.onCreateTasks(downDataList);
				}
			}

		} else { //非中间页
			
			String sourceUrl = JsParamsParser.parseAddTasksSourceUrl(jsonOrigin);
			// Without the popup flag, tasks are created directly when there is no source URL or
			// the player is in the foreground. Otherwise the intermediate page opens without a
			// popup URL.
			boolean isVodPlayer = ActivityUtil.isActivityForeground(BrothersApplication.getInstance().getApplicationContext(), VodPlayerActivity.class);
			
			if (TextUtils.isEmpty(sourceUrl) || isVodPlayer) { //不存在源地址或播放器在前台
				List<DownData> downDataList = JsParamsParser.parserAddTaskParams(jsonOrigin);
				if (thunderWebViewClient != null) {
					thunderWebViewClient.onCreateTasks(downDataList);
				}
			} else {
				Intent intent = new Intent();
				intent.setClass(context, CopyrightIntermediatePageActivity.class);
				intent.putExtra("intent_key_opt_type", 902);
				intent.putExtra("intent_key_add_tasks_json", jsonOrigin);
				intent.putExtra("intent_key_source_url", sourceUrl);
				if (context instanceof Activity) {
					context.startActivity(intent);
					AnimationManager.playStartBottomInAnimation((Activity) context);
				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
			
		}

	}

	/**
	 * 
	 * 多播器播放
	 * 
	 * @param context
	 */
	public static final void multiPlay(Context context, String jsonOrigin) {
		// Passing null keeps whatever source URL the JSON itself supplies.
		multiPlay(context, jsonOrigin, null);
	}

	/**
	 * 
	 * 多播器播放
	 * 
	 * @param context
	 * @param jsonOrigin
	 * @param mSourceUrl
	 */
	public static final void multiPlay(Context context, String jsonOrigin, String mSourceUrl) {
		String copyrightPopup = parsePopup(jsonOrigin);
		VodPlayerParams params = VodPlayerParamFactory.getParamMultiPlayFromWeb(jsonOrigin);

		// If params is null, nothing happens, because the inner null check skips every action.
		if (null == params || !"browser".equals(params.mPlayOn) || !"on".equals(copyrightPopup)) { //非浏览器播放 或者 非中间页
			
			if (null != params) {
				
				boolean isVodPlayer = ActivityUtil.isActivityForeground(BrothersApplication.getInstance().getApplicationContext(), VodPlayerActivity.class);
				// A non-empty source URL argument overrides the one parsed from the JSON, but only
				// on this branch.
				if(!TextUtils.isEmpty(mSourceUrl)){
					params.mSourceUrl=mSourceUrl;
				}
				
				if (TextUtils.isEmpty(params.mSourceUrl) || isVodPlayer) { // 本地播放视频
					VodUtil.getInstance().startMultiPlay(context, params);
				} else {
					
					Intent intent = new Intent();
					intent.setClass(context, CopyrightIntermediatePageActivity.class);
					intent.putExtra("intent_key_opt_type", 901);
					intent.putExtra("intent_key_vod_params", params);
					intent.putExtra("intent_key_source_url", params.mSourceUrl);
					if (context instanceof Activity) {
						context.startActivity(intent);
						AnimationManager.playStartBottomInAnimation((Activity) context);
					} else {
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
				
			}
			
		} else { //中间页 推荐跳url 或者 直接播放
			
			// params is non-null here because the condition above requires it. Without a popup
			// URL, playback starts directly, even if a source URL is set.
			if (!TextUtils.isEmpty(params.mCopyrightPopupUrl)) { //推荐跳url
				
				Intent intent = new Intent();
				intent.setClass(context, CopyrightIntermediatePageActivity.class);
				intent.putExtra("intent_key_opt_type", 901);
				intent.putExtra("intent_key_vod_params", params);
				intent.putExtra("intent_key_source_url", params.mSourceUrl);
				intent.putExtra("intent_key_popup_url", params.mCopyrightPopupUrl);
				if (context instanceof Activity) {
					context.startActivity(intent);
					AnimationManager.playStartBottomInAnimation((Activity) context);
				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
				
			} else {
				
				VodUtil.getInstance().startMultiPlay(context, params);
				
			}
			
		}

	}
}
