/*
 * Shows one web page in a WebView. onCreate reads the "titlename" and "url" extras, builds the
 * views, configures the WebView with its client objects and a JavaScript bridge, and then loads
 * the url. The loading image is driven by messages 0 and 1 sent to loadingHandler, and switchView
 * swaps between the page and the error layout. Both refresh buttons post message 101 to
 * mainHandler. Back posts message 100 when originalTitle no longer equals initialTitle, and
 * otherwise finishes.
 */
package com.cyvolio.downloadprovider.app;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.JsInterface;

public class PageDetailActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout errorLayout;
	WebView webView;
	ImageView loadingImg;
	AnimationDrawable loadingAnim;
	String currentUrl;
	private Button refreshButton, reloadButton;
	private TextView titleText;
	private Button backButton;
	String initialTitle;
	String originalTitle;
	boolean finishPending;
	String pageUrl;
	private Handler mainHandler = new PageMainHandler(this);
	private Handler loadingHandler = new PageLoadingHandler(this);

	/**
	 * 根据此时的Handler来判断显示加载的过程
	 * 
	 */
	private void showLoading() {
		// The animation work itself is left to loadingHandler's message 0; this method only queues
		// it and makes the image visible.
		loadingHandler.sendEmptyMessage(0);
		loadingImg.setVisibility(View.VISIBLE);
	}

	// 0: 显示网页, 1: 显示错误页
	private void switchView(int viewId) {
		switch (viewId) {
		case 0:
			// INVISIBLE rather than GONE keeps both views' layout space reserved while one is
			// hidden.
			errorLayout.setVisibility(View.INVISIBLE);
			webView.setVisibility(View.VISIBLE);
			break;
		case 1:
			errorLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	private void setTitleText(String title) {
		titleText.setText(title);
	}

	final void hideLoading() {
		// Mirrors showLoading: message 1 goes to loadingHandler and the image is removed from
		// layout with GONE.
		loadingHandler.sendEmptyMessage(1);
		loadingImg.setVisibility(View.GONE);
	}

	final void loadUrl(String url) {
		webView.loadUrl(url);
	}

	final void reloadPage() {
		// After clearing and reloading, the page view is forced visible again in case the error
		// layout was showing, and the loading indicator restarts.
		webView.clearView();
		webView.reload();
		
		switchView(0);
		showLoading();
	}

	private void handleBack() {
		// With finishPending set, the flag is cleared and finish is called, but execution still
		// continues to the title check below.
		if (finishPending) {
			finishPending = false;
			finish();
		}
		// onCreate sets both titles to the same value, so this posts message 100 only after one of
		// them has been changed elsewhere.
		if (!originalTitle.equals(initialTitle))
			mainHandler.obtainMessage(100).sendToTarget();
		else
			finish();
	}

	private void setupWebView() {
		String channel = com.cyvolio.downloadprovider.util.AppInfoProvider.getChannelId();
		String version = getString(R.string.version);
        webView.setWebViewClient(new PageViewClient(this));
        webView.setWebChromeClient(new PageChromeClient(this));
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// The "share" bridge, built from mainHandler, the channel id and the version string, is
		// added only on API 17 (JELLY_BEAN_MR1) and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(new JsInterface(mainHandler, channel, version),
					"share");
		
        WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setPluginState(WebSettings.PluginState.ON);
        settings.setPluginsEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
	}

	
	private void initViews() {
		setContentView(R.layout.page_detail_activity);
		webView = (WebView) findViewById(R.id.page_detail_webview);
		errorLayout = (RelativeLayout) findViewById(R.id.page_detail_errorlayout);
		loadingImg = (ImageView) findViewById(R.id.page_detail_loadingImg);
		loadingAnim = (AnimationDrawable) loadingImg.getBackground();
		refreshButton = (Button) findViewById(R.id.page_detail_refresh_btn);
		reloadButton = (Button) findViewById(R.id.page_detail_btn_refresh);
		titleText = (TextView) findViewById(R.id.page_datail_txt_title);
		backButton = (Button) findViewById(R.id.page_detail_btn_back);
		reloadButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		showLoading();
	}

	/**
	 * Overrides BaseActivity's showAnimation with an empty body, so calls to it do nothing in this
	 * activity.
	 */
	@Override
	protected void showAnimation(boolean show, int animation) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.page_detail_btn_back:
			handleBack();
			break;
		case R.id.page_detail_btn_refresh:
			mainHandler.obtainMessage(101)
					.sendToTarget();
			break;
		case R.id.page_detail_refresh_btn:
			mainHandler.obtainMessage(101)
					.sendToTarget();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both extras are read before the views exist but only used after initViews and
		// setupWebView, so loadUrl runs on a fully configured WebView.
		Bundle bundle = getIntent().getExtras();
		String titleName = bundle.getString("titlename");
		String url = bundle.getString("url");
		
		initViews();
		setupWebView();

		initialTitle = titleName;
		originalTitle = titleName;
		currentUrl = url;
		pageUrl = url;
		setTitleText(titleName);
		loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing false to clearCache drops only the in-memory cache and keeps the disk cache
		// files.
		webView.clearCache(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back event of a press runs handleBack, since repeats have a non-zero
		// count. super.onKeyDown is never called, and false is returned for every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			handleBack();
		}

		return false;
	}

}
