/*
 * Shows two stacked web pages: a plain WebView that SniffUtil loads from baiduUrl and sniffs, and
 * a ThunderWebView resource list loaded from listUrl on top of it. Both URLs and the title come
 * from intent extras, so parseIntent must run before the views are set up. JavaScript messages
 * from the list, and the handler given to the sniffer, lead to SearchJsMessageHandler. Download
 * requests from the list become tasks through the ThunderTask createTask methods. applyDirection
 * switches the list between a thin strip and full height, and the expanded state re-runs the sniff
 * command on the search page.
 */
package com.cyvolio.downloadprovider.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.util.JsCallbackHelper;
import com.cyvolio.downloadprovider.util.ScreenUtil;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.model.ReportInfo;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.util.sniff.SniffUtil;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;
import com.cyvolio.downloadprovider.web.core.ThunderWebViewCallback;
import com.cyvolio.downloadprovider.web.core.WebController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisplayBrowserSearchResultActivity extends ThunderTask {

	public static final boolean DEBUG = false;
	@SuppressLint("SdCardPath") public static final String BAIDU_HTML_FILE_PREFIX = "/mnt/sdcard/baidu_html_content_1_";
	public static final String DIRECTION_UP = "up";
	public static final String DIRECTION_DOWN = "down";
	private static final int UP_HEIGHT_DP = 30;
    /**
     * These are ARGB hex values. The translucent colour is black at alpha 0x50 (80 of 255); the
     * transparent one is black at alpha 0x01, barely visible but not fully clear.
     */
    private static final String COLOR_TRANSLUCENT = "#50000000";
    private static final String COLOR_TRANSPARENT = "#01000000";
    
	public static final String TAG = DisplayBrowserSearchResultActivity.class.getSimpleName();

	String direction;
	Map<String, String> headers;
	String pageUrl;
	boolean loaded;
	boolean searchPageShown;
	
	private String baiduUrl;
	private String listUrl;
	private String pageTitle;

	private TitleBar titleBar;

	private WebView searchResultView;
	ThunderWebView resourceListView;
	
	WebController webController;

	private JsCallbackHelper.MessageCallback jsMessageListener = new SearchJsMessageHandler(this);
	private JsCallbackHelper.SafeHandler messageHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_browser_search_result_activity);
		// messageHandler is created before parseIntent and initTitleBar because setupWebViews
		// hands it to SniffUtil.startSniff.
		this.messageHandler = new JsCallbackHelper.SafeHandler(jsMessageListener);
		headers = new HashMap<String, String>();
		parseIntent();
		initTitleBar();
	}

	/**
	 * Sets up both web views first, then builds the title bar and the WebController.
	 */
	private void initTitleBar() {		
		setupWebViews();
		initViews();
		webController = new WebController(this);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebViews() {		
		searchResultView = (WebView)this.findViewById(R.id.display_browser_search_result);
		SniffUtil.getInstance().startSniff(messageHandler, baiduUrl, searchResultView, new SniffCallback(this));			
		
		resourceListView = (ThunderWebView) this.findViewById(R.id.display_browser_search_resource_list);		
		loadListUrl(listUrl, resourceListView);		
		resourceListView.setJsCallbackMessageListener(this.jsMessageListener);
		resourceListView.setThunderWebViewClient(new DownloadResultCallback());
		resourceListView.setBackgroundColor(Color.parseColor(COLOR_TRANSLUCENT));
	}

	private void initViews() {
		titleBar = new TitleBar(this);
		titleBar.titleText.setText(pageTitle);
		titleBar.backButton.setOnClickListener(new TitleBackClickListener(this));
	}
	
	private void parseIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {		
				if (extras.containsKey("title")) {
					String temp = extras.getString("title");						
					// Each key overwrites its field only when it is present and non-empty;
					// otherwise the field stays null. A null listUrl makes loadListUrl show an
					// alarm toast instead of loading.
					if (temp != null && !temp.equals("")) {
						pageTitle = temp;
					}
				}

				if (extras.containsKey("baiduUrl")) {
					String temp = extras.getString("baiduUrl");							
					if (temp != null && !temp.equals("")) {
						baiduUrl = temp;
					}
				}

				if (extras.containsKey("listUrl")) {
					String temp = extras.getString("listUrl");							
					if (temp != null && !temp.equals("")) {
						listUrl = temp;
					}
				}
			}
		}
	}
	
	final void applyDirection(String direction) {
		int height = 0;
		// Height is in pixels. With a density of 2.0 the strip is 30 * 2.0 = 60 px; a density of
		// 1.33 gives 39.9, truncated to 39.
		float scale = getResources().getDisplayMetrics().density;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);
	
		// direction must be non-null. Any value other than the two constants leaves the list
		// untouched.
		if (direction.equals(DIRECTION_UP)) {
			this.resourceListView.setBackgroundColor(Color.parseColor(COLOR_TRANSPARENT));
			params.height = (int) (UP_HEIGHT_DP * scale);
			resourceListView.setLayoutParams(params);
		} else if (direction.equals(DIRECTION_DOWN)) {
			this.resourceListView.setBackgroundColor(Color.parseColor(COLOR_TRANSLUCENT));
			params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
			resourceListView.setLayoutParams(params);
			pageUrl = SniffUtil.getInstance().getPageUrl(searchResultView);
			DebugLog.d(TAG, "mPageUrl --> " + pageUrl);
			SniffUtil.getInstance().execute(searchResultView, SniffUtil.SNIFF_COMMAND);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();	
		System.gc();
	}
	
	@Override
	public void onBackPressed() {
		// Back always closes the activity after notifying the WebController and hiding the soft
		// keyboard for both web views; it never walks either page's history.
		webController.onBack();
		if(searchResultView !=null){
			ScreenUtil.hideSoftInput(getApplicationContext(), searchResultView);
		}
		ScreenUtil.hideSoftInput(getApplicationContext(), resourceListView);
		finish();
	}
	
	class DownloadResultCallback extends ThunderWebViewCallback {
		public DownloadResultCallback() {}
		
		@Override
		public void onDownloadRequest(DownData data, boolean needCreateOnline) {
			// A single request is tagged with a ReportInfo built from the download's source type
			// and URL. The batch path passes null instead of a ReportInfo.
			ReportInfo reportInfo = new ReportInfo(37, data.sourceType, data.sourceUrl);
			createTask(data, messageHandler, reportInfo, false);			
		}
		
		@Override
		public void onBatchDownloadRequest(List<DownData> data) {
			createTasks(data, messageHandler, 22, null);
		}
	};
	

	private void loadListUrl(String url, ThunderWebView webView) {
		if (webView != null){
			// A URL that is null or only whitespace, such as "  ", yields an alarm toast. A null
			// web view makes the call a no-op.
			if (url == null || url.trim().equals("")) {
				XLToast.showToast(this,XLToast.XLToastType.XLTOAST_TYPE_ALARM, "链接地址不能为空");
			} else {
				webView.loadUrl(url);
			}
		}
	}
}
