package com.cyvolio.downloadprovider.notification.pushmessage;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvolio.downloadprovider.url.DownData;

import java.util.ArrayList;
import java.util.List;

/**
 * What a push notification opens in the browser: the page, the resource's id, time and type, and
 * for a sniffer resource its files (one Bundle each: name, url, size, cid, gcid, format, hot, ref_url).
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
		for (DownData data : list) {
			Bundle item = new Bundle();
			item.putString("name", data.name);
			item.putString("url", data.downloadUrl != null ? data.downloadUrl : data.url);
			item.putLong("size", data.size);
			item.putString("cid", data.cid);
			item.putString("gcid", data.gcid);
			item.putString("format", data.format);
			item.putInt("hot", data.hot);
			item.putString("ref_url", data.mRefUrl);
			snifferList.add(item);
		}
	}
}
