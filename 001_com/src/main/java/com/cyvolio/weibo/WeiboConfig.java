package com.cyvolio.weibo;

import android.os.Environment;

/** Where the picture of a weibo share is written before it is handed on. */
public class WeiboConfig {
	public static String downloadService = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/.weibo/download_service.jpg";
}
