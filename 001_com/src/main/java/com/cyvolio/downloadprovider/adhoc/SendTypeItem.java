package com.cyvolio.downloadprovider.adhoc;

import android.graphics.drawable.Drawable;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;

/** One kind of file on the send type screen, with how many the scan found. */
class SendTypeItem {
	Drawable icon;
	String title;
	XLFileTypeUtil.EFileCategoryType category;
	int count;
}
