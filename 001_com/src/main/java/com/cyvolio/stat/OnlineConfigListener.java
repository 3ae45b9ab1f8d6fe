package com.cyvolio.stat;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

/** Receives the analytics service's online parameters for a UMengReportHelper; this SDK uses none of them. */
final class OnlineConfigListener implements UmengOnlineConfigureListener {
	private final UMengReportHelper mHelper;

	OnlineConfigListener(UMengReportHelper helper) {
		mHelper = helper;
	}

	@Override
	public void onDataReceived(JSONObject data) {
	}
}
