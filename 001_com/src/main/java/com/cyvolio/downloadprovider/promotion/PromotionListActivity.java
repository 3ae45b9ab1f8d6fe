/*
 * Hosts a web page in a ThunderWebView and takes its address and an optional title from the
 * launching intent's "url" and "title" extras. onCreate builds the title bar, then the web view,
 * then reads the intent, so both views exist before a title is set or a URL is loaded. Native
 * events reach the page by loading "javascript:" URLs that call fixed page functions. The login
 * listener is added in onResume and removed in onDestroy, where the web view is also destroyed.
 */
package com.cyvolio.downloadprovider.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ZoomButtonsController;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.JsCallbackHelper;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.result.ActivityResultManager;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

import java.lang.reflect.Method;

public class PromotionListActivity extends ThunderTask {
	private TitleBar titleBar;

	private ThunderWebView webView;

	private ZoomButtonsController zoomController;

	/**
	 * When non-null, onResume calls this page function with no arguments and then clears it, so it
	 * runs only once.
	 */
	String pendingJsFunction = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_browser_activity);
		initTitleBar();
		initWebView();
		loadIntentData();
	}

	private void loadIntentData() {
		Intent intent = this.getIntent();
		String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");

		// An empty or missing title keeps the default text that initTitleBar set, because
		// initTitleBar has already run.
		if (!TextUtils.isEmpty(title)) {
			titleBar.titleText.setText(title);
		}

		// An empty or missing url loads nothing, so the page stays blank and loadUrl's
		// empty-address toast is not reached from here.
		if (!TextUtils.isEmpty(url)) {
			loadUrl(url);
		}
	}

	private void initTitleBar() {
		this.titleBar = new TitleBar(this);
		titleBar.backButton.setOnClickListener(new TitleBarBackListener(this));
		titleBar.titleText.setText(R.string.frame_slide_active_online);
	}

	private void initWebView() {
		webView = (ThunderWebView) findViewById(R.id.promotion_browser_webview);
		webView.setThunderWebViewClient(new PromotionWebViewClient(this));
		webView.setJsCallbackMessageListener(jsCallbackListener);
		// On API 11 and later, pinch zoom stays on and the on-screen zoom buttons are hidden;
		// older versions go through initZoomButtons.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			webView.webView.getSettings()
					.setBuiltInZoomControls(true);
			webView.webView.getSettings().setDisplayZoomControls(false);
		} else {
			initZoomButtons();
		}
	}

	/**
	 * Back first closes a full-screen custom view, then steps back in the page history, and
	 * finishes the activity only when neither applies.
	 */
	private void handleBack() {
		if (webView.isCustomViewShown()) {
			webView.hideCustomView();
		} else if (webView.canGoBack()) {
			webView.goBack();
		} else {
			this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	private void loadUrl(String url) {
		if (webView != null) {
			if (!TextUtils.isEmpty(url)) {
				webView.loadUrl(url);
			} else {
				XLToast.show(this, XLToast.XLToastType.XLTOAST_TYPE_ALARM,
						"链接地址不能为空");
			}
		}
	}

	/**
	 * For example, userId 42 loads javascript:loginCallBack('{"userId":"42"}'), so the page
	 * receives the JSON as a quoted string argument.
	 */
	void notifyLoginCallback(long userId) {
		webView.loadUrl(String.format(
				"javascript:loginCallBack('{\"userId\":\"%s\"}')",
				String.valueOf(userId)));
	}

	final void notifyLogOut() {
		webView.loadUrl("javascript:logOutCallBack()");
	}

	final void notifyLotteryClick() {
		webView.loadUrl("javascript:lotteryClickCallBack()");
	}

	/**
	 * Field initializers run while the activity is constructed, before onCreate, so this listener
	 * already exists when initWebView attaches it.
	 */
	private JsCallbackHelper.MessageCallback jsCallbackListener = new JsMessageCallback(
			this);

	private LoginManager.LoginListener loginListener = new LoginStateListener(this);

	@Override
	protected void onResume() {
		DebugLog.log("PromotionListActivity", "onResume");
		super.onResume();

		webView.requestFocus();

		LoginManager loginManager = LoginManager.getInstance();
		loginManager.addLoginListener(loginListener);

		// For example, a pending name of "refresh" loads "javascript:refresh()" through loadUrl.
		if (pendingJsFunction != null) {
			String url = "javascript:" + pendingJsFunction + "()";
			loadUrl(url);

			pendingJsFunction = null;
		}

	}

	@Override
	protected void onDestroy() {
		LoginManager loginManager = LoginManager.getInstance();
		loginManager.removeLoginListener(loginListener);

		if (webView != null) {
			webView.destroy();
		}

		super.onDestroy();
		System.gc();
	}

	// Below API 11 the zoom controller is only reachable through reflection.
	private void initZoomButtons() {
		try {
			Method m = Class.forName("android.webkit.WebView").getMethod(
					"getZoomButtonsController");
			zoomController = (ZoomButtonsController) m
					.invoke(this, (Object) true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on to the shared ActivityResultManager so that the handlers it
		// holds also see it.
		ActivityResultManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
