/*
 * A UrlUtil variant whose look-up starts a background thread with an empty body and returns 0 at
 * once, without using the service, context or handler.
 */
package com.cyvolio.downloadprovider.url;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.service.KankanService;

public class CommonUrl extends UrlUtil{
	@Override
	int getDownLoadUrl(final KankanService ks, final String url,final Context c,
			final Handler downHanler) {
		new Thread(new Runnable(){
			@Override
			public void run() {
			}			
		}).start();		
		return 0;
	}

}
