package com.cyvolio.downloadprovider.model.protocol.url;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.net.URLEncoder;

import java.util.List;
import java.util.Map;

/**
 * Asks the URL server what a scanned code stands for. The answer goes to the listener as message MSG_RESULT (arg1: the loader's code, obj: a
 * BpToken with the raw body).
 */
public class XunleiScanCodeBox extends BpBox {
	public static final int MSG_RESULT = 10008;
	private static final String URL = "http://url.example/scan_code";

	public XunleiScanCodeBox(Handler listener, Object userData) {
		super(listener, userData);
	}

	/** Asks for the download source a scanned code stands for. */
	public int requstDownloadFromXulei(String code) {
		return load(URL.replace("scan_code", "scan_code_source") + "?code=" + URLEncoder.encode(code));
	}

	public int getXunleiScanCodeResult(String code) {
		return load(URL + "?code=" + URLEncoder.encode(code));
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
