/*
 * Request for a user's upload history. The constructor fills in the fixed recType and pid, a
 * timestamp taken at construction, and the host app's package name, read from the SDK's
 * application context.
 */
package com.cyvolio.shortvideolib.api.video;

import android.content.Context;

import com.common.api.BaseRequest;
import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;

public class XunleiVideoUploadHistoryRequest extends BaseRequest {
	public String userId;
	public String recType;
	public int pageSize;
	public String startKey;
	public String category;
	public String orderBy;
	public String timeTick;

	public String packageName;
	public int pid;
	public String mainName;

	public XunleiVideoUploadHistoryRequest(String url) {
		super(url, 1);
		this.recType = "shortVideo";
		// Captured once when the object is built, as the current time in milliseconds in decimal,
		// so a reused instance keeps sending the same tick.
		this.timeTick = String.valueOf(System.currentTimeMillis());
		// Needs the SDK application context to be available. If it is null, getPackageName throws
		// NullPointerException.
		Context mContext = XunleiShortVideoSdkImpl.getApplicationContext();
		String packageName = mContext.getPackageName();
		this.pid = 21;
		// mainName and packageName both get the same package name.
		mainName = packageName;
		this.packageName = packageName;
	}

}
