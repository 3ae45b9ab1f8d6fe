package com.cyvolio.statistics;

import android.app.Activity;
import android.content.Context;

import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;

/** A screen's page-shown and page-left reports, through the app's ChannelStatReporter. */
public class PageStatistics {

	public PageStatistics(Context context) {
	}

	public void onPageResume(Activity activity) {
		ChannelStatReporter.onPageResume(activity);
	}

	public void onPagePause(Activity activity) {
		ChannelStatReporter.onPagePause(activity);
	}
}
