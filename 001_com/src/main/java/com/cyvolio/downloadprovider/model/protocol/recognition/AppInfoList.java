/*
 * Holds the result of an app query: the result code, a follow-up query URL and interval, and the
 * list of matched apps.
 */
package com.cyvolio.downloadprovider.model.protocol.recognition;

import java.util.ArrayList;

public class AppInfoList
{
	public int mResultCode;
	public long mQueryInterval;
	public String mQueryUrl;
	public ArrayList<AppInfo> mInfoList;
	
	public AppInfoList()
	{
		mInfoList = new ArrayList<AppInfo>();
	}
}
