package com.cyvolio.downloadprovider.notification.pushmessage;

import android.os.Parcelable;

import com.cyvolio.downloadprovider.url.DownData;

import java.util.ArrayList;
import java.util.List;

/**
 * What a push notification opens in the browser: the page, the resource's id, time and type, and
 * for a sniffer resource its files (the DownData of each, which travel as Parcelables).
 */
class PushTarget {
	boolean isSniffer;
	String url;
	int resId;
	long resTime;
	String resType;
	ArrayList<Parcelable> snifferList;

	void setSnifferList(List<DownData> list) {
		snifferList = new ArrayList<Parcelable>();
		if (list == null) {
			return;
		}
		snifferList.addAll(list);
	}
}
