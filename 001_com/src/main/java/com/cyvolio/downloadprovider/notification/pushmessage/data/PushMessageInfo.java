package com.cyvolio.downloadprovider.notification.pushmessage.data;

import android.os.Parcelable;

import java.util.ArrayList;

/** The pushed resource a push notification opened: its page, id, time, type and sniffed files. */
public class PushMessageInfo {
	public String url;
	public int resId;
	public long resTime;
	public String resType;
	public boolean isSniffer;
	public ArrayList<Parcelable> snifferMediaList;
}
