package com.cyvolio.downloadprovider.model.protocol.url;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.net.URLEncoder;

import java.util.List;
import java.util.Map;

/**
 * Asks the URL server about an address: the download address behind a WeChat share link, or whether it can be downloaded. The answer goes to the listener as message MSG_RESULT (arg1: the loader's code, obj: a
 * BpToken with the raw body).
 */
public class UrlBox extends BpBox {
	public static final int MSG_RESULT = 10007;
	private static final String URL = "http://url.example/weixin_download_path";

	public UrlBox(Handler listener, Object userData) {
		super(listener, userData);
	}

	/** Asks whether the address can be downloaded (answer: its kind and size). */
	public int queryUrlDownloadable(String url) {
		return load(URL.replace("weixin_download_path", "url_downloadable") + "?url=" + URLEncoder.encode(url));
	}

	public int getWinxinDownloadPath(String url) {
		return load(URL + "?url=" + URLEncoder.encode(url));
	}

	private int load(String url) {
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null);
		loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int code, Object result, Map<String, List<String>> headers, BpDataLoader l) {
				setStatus(code == 0 ? 3 : 4);
				BpToken token = new BpToken();
				token.mResult = result;
				token.mRunnerId = getRunnerId();
				token.mUserData = mUserData;
				if (mListener != null) {
					mListener.obtainMessage(MSG_RESULT, code, -1, token).sendToTarget();
				}
			}
		});
		setBpFuture(loader);
		return runBox(this);
	}
}
