/*
 * Declares callbacks for page loading, fullscreen views, titles, progress, touches and
 * download-task actions, all with empty bodies, so a subclass overrides only the hooks it needs
 * even though the class is abstract.
 */
package com.cyvolio.downloadprovider.web.core;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.url.DownData;

import java.util.ArrayList;
import java.util.List;

public abstract class ThunderWebViewClient {
	public void onPageStarted(WebView view, String url, Bitmap favicon) {}

	public void onPageFinished(WebView view, String url) {}

	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {}

	public void onHideCustomView() {}
	
	public void onHideJavaScriptLoadingView() {}
	
	public void onReceivedTitle(WebView view, String title) {}

	public void onReceiveTitleFromChromeClient(WebView view, String title) {}
	
	public void onProgressChanged(WebView view, int newProgress) {}

	/**
	 * Both boolean hooks return false unless a subclass overrides them.
	 */
	public boolean onTouch(WebView v, MotionEvent event) { return false; }

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
	
	/**
	 * Single-task and multi-task creation are separate hooks; overriding one leaves the other a
	 * no-op.
	 */
	public void onCreateTask(DownData downData, boolean isTranscode) {}
	
	public void onCreateTasks(List<DownData> downlist) {}
	
    public void onOpenDownloadList(String focuscid, ArrayList<DownData> list, Bundle args) {
    }
    public void onOpenDownloadListEx(String url, Bundle args) {}
	
	public void onOpenTrancodeList(String focuscid, ArrayList<DownData> list, Bundle args) {}

	public void onJumpToResourceChannel() {}
}
