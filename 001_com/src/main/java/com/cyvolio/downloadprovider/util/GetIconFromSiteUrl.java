/*
 * Resolves a site's logo bitmap. It first looks up a logo URL cached in SharedPreferences under
 * the site URL. If none is cached, it queries a remote site-info endpoint on a new thread and
 * returns null, leaving the result to listeners that get this object, the handler and what.
 * Otherwise it hands the logo URL to BtImageLoader.getThumb.
 */
package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import java.util.HashMap;

public class GetIconFromSiteUrl {
	private static GetIconFromSiteUrl instance = null;
	// 正在请求的site
	HashMap<String, String> requestingSites = new HashMap<String, String>();
	
	private GetIconFromSiteUrl(){
		
	}
	
	/**
	 * Lazy singleton with double-checked locking. Creating the first instance also calls
	 * BtImageLoader.getInstance(), so the image loader exists before the first getThumb call.
	 */
	public static GetIconFromSiteUrl getInstance() {
		if (instance == null) {
			synchronized (GetIconFromSiteUrl.class) {
				if (instance == null) {
					instance = new GetIconFromSiteUrl();
					BtImageLoader.getInstance();
				}
			}
		}
		return instance;
	}
	
	/**
	 * @param context 上下文
	 * @param siteUrl url
	 * @param handler Handler
	 * @param arg Object
	 * @param what int
	 * @return Bitmap or null
	 * 
	 */
	public synchronized Bitmap getIconFromSiteUrl(Context context, String siteUrl,
			Handler handler, Object arg, int what) {
		String sharePrefFileName = "site_logo_url";
		// 先从preference取得logoUrl
		SharedPreferences sp = context.getSharedPreferences(sharePrefFileName, Context.MODE_PRIVATE);
		String logoUrl = sp.getString(siteUrl, "");
		if (logoUrl == null || logoUrl.equalsIgnoreCase("")) {
			// A site already present in requestingSites starts no new request, and the call just
			// returns null.
			if(!requestingSites.containsKey(siteUrl)){
				requestingSites.put(siteUrl, "");
				StringBuilder url = new StringBuilder("http://site.m.vendor.example/get_web_site");
				url.append("?id=1009");
				url.append("&u=" + siteUrl);
				new StringBuilder("url = ").append(url.toString());
				BpUrlLoader siteInfoLoader = new BpUrlLoader(url.toString());
				siteInfoLoader
						.setBpOnUrlLoaderCompleteListener(new IconLoadCompleteListener(this, context, siteUrl, handler, what));
				siteInfoLoader.setBpOnUrlLoaderErrorListener(new IconLoadErrorListener(this, siteUrl, handler, what));
				new Thread(siteInfoLoader).start();
			}
			return null;
		} else {
			new StringBuilder("siteUrl=").append(siteUrl)
					.append("\nlogoUrl=").append(logoUrl);
		}

		// arg is passed only to getThumb, never to the load listeners. The result can be null, as
		// the Javadoc states.
		Bitmap bitmap = BtImageLoader.getInstance().getThumb(logoUrl,
				handler, arg);
		return bitmap;
	}
	
	BpJSONParser parser = new SiteInfoParser(this);
}
