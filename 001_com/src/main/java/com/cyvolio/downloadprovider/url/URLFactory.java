package com.cyvolio.downloadprovider.url;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.service.DownloadEngine;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.KankanService;

public class URLFactory{
	public static final int GET_ERROR = 0;
	public static final int GET_OK = 1;
	private UrlUtil url;
	Handler mHandler;
	int return_id = -1;
	
	public int decode(KankanService ks, String url,final Context c, Handler downHanler){
		// A null URL returns -1 before any resolver is chosen, and return_id keeps its previous
		// value.
		if(url == null)return -1;
		if(url.contains("http://v.youku.com")){
			this.url = new YouKuUrl();
		}else{
			this.url = new XunleiUrl();
		}
		return_id = this.url.getDownLoadUrl(ks,url,c,downHanler);
		return return_id;
	}

	/** The same look-up through the download service's engine (the older browser screens hold that service). */
	public int decode(DownloadService ds, String url, final Context c, Handler downHanler) {
		if (url == null) return -1;
		// Youku addresses get -1 here, and neither the engine nor return_id is touched.
		if (url.contains("http://v.youku.com")) return -1;
		DownloadEngine engine = ds.getEngine();
		engine.getUrlList().clear();
		engine.getUrlListTemp().clear();
		engine.setUrlHandler(downHanler);
		return return_id = engine.nativeGetUrl(url);
	}
}
