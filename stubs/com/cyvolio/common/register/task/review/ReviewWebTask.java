// Stand-in for the register SDK (sign-up), which is not rebuilt: no registration task runs.
package com.cyvolio.common.register.task.review;

import android.webkit.WebView;

import com.cyvolio.common.register.core.RegisterManager;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

/** Shows the review page in the screen's WebView (through the "dp.server" setting). */
public class ReviewWebTask {
	private final RegisterManager mManager;
	private WebView mWebView;
	private String mReviewUrl;
	private ReviewListener mListener;
	private int mTaskId;

	public ReviewWebTask(RegisterManager manager) {
		mManager = manager;
	}

	public void setWebView(WebView webView) {
		mWebView = webView;
	}

	public void setReviewUrl(String url, ReviewListener listener) {
		mReviewUrl = url;
		mListener = listener;
	}

	public void setTaskId(int taskId) {
		mTaskId = taskId;
	}

	public boolean start() {
		if (mWebView == null || mReviewUrl == null) {
			return false;
		}
		mWebView.loadUrl(BpUrlLoader.toServerUrl(mReviewUrl));
		return true;
	}
}
