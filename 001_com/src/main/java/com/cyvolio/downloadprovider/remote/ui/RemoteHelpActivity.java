/*
 * Help screen that loads a bundled HTML page from the app's assets into a WebView with JavaScript
 * enabled, under a shared title bar whose online indicator is hidden. onClick finishes the
 * activity for the title back view and, for the back, forward and refresh button ids, steps
 * through or reloads the WebView, moving only when its history allows. The hardware back key
 * closes the screen instead of going back in WebView history. Pause and resume are reported to
 * ChannelStatReporter.
 */
package com.cyvolio.downloadprovider.remote.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;

public class RemoteHelpActivity extends Activity implements View.OnClickListener {
	TextView titleView;
	private WebView webView;
	private TextView backButton;

	/**
	 * Static entry point; it passes no extras because the page shown is fixed.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, RemoteHelpActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remote_help);
		backButton = (TextView) findViewById(R.id.txt_title_global_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.txt_title_label);
		webView = (WebView) findViewById(R.id.webView);
		findViewById(R.id.iv_title_global_online).setVisibility(View.GONE);
		titleView.setText("远程任务管理帮助");
		// Both clients are constructed with this activity.
		webView.setWebViewClient(new RemoteHelpWebViewClient(this));
		webView.setWebChromeClient(new RemoteHelpChromeClient(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setLoadWithOverviewMode(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		try {
			webView.loadUrl("file:///android_asset/help/remote_task_manage.html");
		} catch (Exception e) {
			new StringBuilder("loadWeb error msg=").append(e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		// onCreate attaches this listener only to the title back view; each other case acts only
		// on a view with that id that has this listener attached.
		switch (v.getId()) {
		case R.id.txt_title_global_back:
			this.finish();
			break;
		case R.id.btn_pre: {
			if (webView.canGoBack()) {
				webView.goBack();
			}
		}
			break;
		case R.id.btn_next: {
			if (webView.canGoForward()) {
				webView.goForward();
			}
		}
			break;
		case R.id.btn_fresh: {
			try {
				webView.reload();
			} catch (Exception e) {
				new StringBuilder("refresh error msg=").append(e.getMessage());
			}
		}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and returns false; every other key returns true, which marks
		// it handled so the default handling does not run for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return false;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onPageResume so the reporter sees each pause and resume of this page.
		ChannelStatReporter.onPagePause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChannelStatReporter.onPageResume(this);
	}
}
