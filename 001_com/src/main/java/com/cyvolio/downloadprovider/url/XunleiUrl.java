/*
 * Resolves a URL through the service's native look-up. It first empties both of the service's URL
 * lists and hands the service the caller's handler, then returns the native call's code.
 */
package com.cyvolio.downloadprovider.url;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.service.KankanService;

public class XunleiUrl extends UrlUtil{
	Handler downHanler;
	Context c;
	String url;
	@Override	
	int getDownLoadUrl(KankanService ks, String url,Context c,
			Handler downHanler) {
		ks.getUrlList().clear();
		ks.getUrlListTemp().clear();
		ks.setUrlHandler(downHanler);
		return ks.nativeGetUrl(url);
	}	
}
