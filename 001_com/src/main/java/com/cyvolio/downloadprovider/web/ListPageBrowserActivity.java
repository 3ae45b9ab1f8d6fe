package com.cyvolio.downloadprovider.web;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.util.JsCallbackHelper;
import com.cyvolio.downloadprovider.businessutil.PluginConfig;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.service.downloads.account.DownloadAccountSync;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;
import com.cyvolio.downloadprovider.web.core.ThunderWebViewCallback;
import com.cyvolio.downloadprovider.web.core.WebController;

public class ListPageBrowserActivity extends ThunderTask {

	public static final int FROM_HOME = 0;	
	public static final int FROM_CHANNEL = 1;
	public static final String KEY_URL = "key_url";
	public static final String KEY_TITLE = "key_title";	
	static final String TAG = ListPageBrowserActivity.class.getSimpleName();
	public static final String KEY_CHANNEL = "key_channel";
	public static final String KEY_FROM = "key_from";
	private String pageUrl;
	private PluginConfig downloadSettings;

	private ThunderWebView webView;
	TitleBar titleBar;
	WebController webController;
	
	private int fromType = FROM_HOME;

	boolean useDefaultTitle = true;

	JsCallbackHelper.MessageCallback jsMessageListener = new ListJsMessageListener(this);

	ThunderWebViewCallback webViewClient = new ListWebViewClient(this);

	private JsCallbackHelper.MessageCallback handlerMessageListener = new ListHandlerMessageListener(this);

	/**
	 * Field initializers run at construction, so the listeners and the handler already exist
	 * before onCreate runs.
	 */
	Handler handler = new JsCallbackHelper.SafeHandler(handlerMessageListener);

	/**
     * handle onCreate task result event 
     */
	@Override
	protected void onCreateTask(boolean success, int taskId) {
		
	};	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DebugLog.log(TAG,"onCreate");
		super.onCreate(savedInstanceState);         
		downloadSettings = PluginConfig.getInstance();		
		setContentView(R.layout.frame_entertainment_resourcelist);
		// initViews must run first because it assigns webView and titleBar, which setupWebView and
		// handleIntent then use.
		initViews();
		setupWebView();
		handleIntent();
	}
	
	private void initViews() {
		webView = (ThunderWebView) findViewById(R.id.webView);
		titleBar = new TitleBar(this);
		titleBar.backButton.setOnClickListener(new ListBackClickListener(this));
		titleBar.titleText.setText("");
		webController = new WebController(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		DebugLog.log(TAG,"onNewIntent");
		// setIntent comes first so that getIntent inside handleIntent sees the new extras rather
		// than the launching intent.
		setIntent(intent);
		handleIntent();
		super.onNewIntent(intent);				
	}
	
	private void handleIntent() {
		DebugLog.log(TAG,"handleIntent");
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			pageUrl = extras.getString(KEY_URL);
			String pageTitle = extras.getString(KEY_TITLE); 
			String formatUrl = formatUrl(pageUrl);
			if (formatUrl != null) {
				loadUrl(formatUrl);
			}
			fromType = extras.getInt(KEY_FROM, FROM_HOME);
			// A title replaces the blank default only when it is non-empty. Nothing in this class
			// sets useDefaultTitle back to true for later intents.
			if (!TextUtils.isEmpty(pageTitle)) {
				titleBar.titleText.setText(pageTitle);
				useDefaultTitle = false;
			}
			
		}
		
	}

	@Override
	public void onResume() {
		DownloadAccountSync.getInstance().update(50);
		super.onResume();
	}

	@Override
	public void onPause() {
		if (downloadSettings.isLimitEnabled()) {
			DownloadAccountSync.getInstance().update(downloadSettings.getLimitValue());
		} else {
			DownloadAccountSync.getInstance().update(-1);
		}
		super.onPause();
	}


	@Override
	protected void onDestroy() {	
		if (webView != null) {
			webView.release();
		}
		super.onDestroy();
		System.gc();
	}

	protected void goBack() {		
		// webController.onBack runs on every back press, even when that press then only closes a
		// custom view or steps back a page.
		webController.onBack();
		if (webView.isShowingCustomView()) {
			webView.hideCustomView();			
		} else if(webView.canNavigateBack()) {			
			webView.navigateBack();		
		} else {
			finish();
	 	}
	}
	
	
	private void setupWebView() {
		webView.setJsCallbackMessageListener(jsMessageListener);
		webView.setThunderWebViewClient(webViewClient);
	}

	private void loadUrl(String  url) {
		if (webView != null) {
			if (!TextUtils.isEmpty(url)) {
				webView.loadUrl(url);
			} else {
				XLToast.showToast(this, XLToast.XLToastType.XLTOAST_TYPE_ALARM, "链接地址不能为空");
			}
		}
	}
	
	private String formatUrl(String src) {
		if (src == null)
			return null;
		if (!src.startsWith("http://") && !src.startsWith("https://")) {
			src = "http://" + src;
		}
		src = src.replace("\r\n", "");
		return src;
	}

	@Override
	public void onBackPressed() {
		goBack();
	}	
}
