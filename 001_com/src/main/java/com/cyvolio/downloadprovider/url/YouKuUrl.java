package com.cyvolio.downloadprovider.url;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.service.KankanService;

/**
 * Links of a video site's play pages. Their real links come only from that site's own service,
 * which this app does not have, so the look-up fails at once (-1).
 */
public class YouKuUrl extends UrlUtil {
	@Override
	int getDownLoadUrl(KankanService ks, String url, Context c, Handler downHanler) {
		return -1;
	}
}
