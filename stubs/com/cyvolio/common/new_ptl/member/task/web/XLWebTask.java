// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.new_ptl.member.task.web;

import android.webkit.WebView;

import com.cyvolio.common.new_ptl.member.core.XLMemberManager;
import com.cyvolio.common.new_ptl.member.task.XLMemberTask;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

/** Shows the review page in the screen's WebView (through the "dp.server" setting). */
public class XLWebTask extends XLMemberTask {
	private WebView mWebView;
	private String mReviewUrl;
	private XLReviewCallback mCallback;
	private int mUserTaskId;

	public XLWebTask(XLMemberManager manager) {
		super(manager);
	}

	public void setWebView(WebView webView) {
		mWebView = webView;
	}

	public void setReviewUrl(String url, XLReviewCallback callback) {
		mReviewUrl = url;
		mCallback = callback;
	}

	public void setUserTaskId(int taskId) {
		mUserTaskId = taskId;
	}

	public boolean execute() {
		if (mWebView == null || mReviewUrl == null) {
			return false;
		}
		mWebView.loadUrl(BpUrlLoader.toServerUrl(mReviewUrl));
		return true;
	}
}
