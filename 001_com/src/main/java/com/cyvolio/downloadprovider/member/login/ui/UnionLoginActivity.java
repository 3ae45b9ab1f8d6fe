/*
 * Shows the login page described by a UnionLoginInfo in a WebView. onCreate takes that info from
 * the intent extra "unioninfo_data" and closes at once without it. Otherwise it sets up the
 * WebView with JavaScript, DOM storage and no cache, and loads the URL that buildLoginUrl
 * assembles. Static helpers taking the activity switch to the loading layout, stop the loading
 * animation and show a spinner dialog, while loadLoginPage brings the WebView back and reloads.
 * progressDialog holds at most one dialog at a time.
 */
package com.cyvolio.downloadprovider.member.login.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.member.login.net.UnionLoginInfo;
import com.cyvolio.downloadprovider.util.DensityUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * WebViewActivity
 */
public class UnionLoginActivity extends BaseActivity {

	static final String TAG = UnionLoginActivity.class.getSimpleName();

	TextView titleView;
	WebView webView;
	ProgressDialog progressDialog;
	UnionLoginInfo loginInfo;

	ImageView loadingImage;
	AnimationDrawable loadingAnimation;
	private RelativeLayout loadingLayout;
	private Button retryButton;
	private String sourceTag;
	private View backButton;

	

	/**
	 * The result is mUrl, then '&', mRedirect_key and '=', then the URL-encoded redirect address
	 * with t=5, the app_version string, sourceTag and m=1 as its query. Encoding turns the inner
	 * ?, & and = into %3F, %26 and %3D, so the whole redirect stays a single value of the outer
	 * query. Because '&' is appended directly, the result is a well-formed query only when mUrl
	 * already contains '?'.
	 */
	private String buildLoginUrl(UnionLoginInfo loginInfo) {
		String url = "";
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(loginInfo.mUrl).append("&");
		sBuffer.append(loginInfo.mRedirect_key).append("=");
		url += sBuffer.toString();
		sBuffer.delete(0, sBuffer.length());
		sBuffer.append(loginInfo.mRedirect_url).append("?");
		sBuffer.append("t=").append("5").append("&");
		sBuffer.append("v=").append(getResources().getString(R.string.app_version)).append("&");
		sBuffer.append("p=").append(sourceTag).append("&");
		sBuffer.append("m=").append("1");
		String query = sBuffer.toString();
		try {
			query = URLEncoder.encode(query, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		url += query;
		return url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (null != intent) {
			loginInfo = intent.getParcelableExtra("unioninfo_data");
			
		}
		// Without login info there is no page to log in on, so the screen closes.
		if (null == loginInfo) {
			finish();
			return;
		}

		setContentView(R.layout.union_login_layout);
		webView = (WebView) findViewById(R.id.webView1);
		titleView = (TextView) findViewById(R.id.title1);
		backButton = findViewById(R.id.back_btn);

		webView.setWebViewClient(new UnionLoginWebViewClient(this, (byte) 0));
		webView.setWebChromeClient(new UnionLoginChromeClient(this, (byte) 0));
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setPluginsEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);
		// From API 11 on, the WebView is drawn with a software layer instead of hardware
		// acceleration.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);;
		retryButton = (Button) findViewById(R.id.retry_button);
		// The loading image's background must be an AnimationDrawable, or this cast throws.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

		backButton.setOnClickListener(new BackClickListener(this));
		retryButton.setOnClickListener(new RetryClickListener(this));
		
		if(null != loginInfo){
			titleView.setText(loginInfo.mTitle + "登录");
		}
		
		// The first load runs without the loading animation; loadLoginPage is the path that also
		// starts it.
		webView.loadUrl(buildLoginUrl(loginInfo));
	}

	static void showLoadingLayout(UnionLoginActivity activity) {
		activity.switchView(1);
	}

	final void startLoadingAnim() {
		if (!loadingAnimation.isRunning()) {
			loadingAnimation.start();
		}
		loadingImage.setVisibility(View.VISIBLE);
	}

	static void stopLoadingAnim(UnionLoginActivity activity) {
		if (activity.loadingAnimation.isRunning()) {
			activity.loadingAnimation.stop();
		}
		activity.loadingImage.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the WebView again, reloads the same built URL and starts the loading animation.
	 */
	public final void loadLoginPage() {
		switchView(0);
		webView.loadUrl(buildLoginUrl(loginInfo));
		startLoadingAnim();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	final void dismissProgressDialog() {
		try {
			// The dialog is dismissed and dropped only while the activity is not finishing and the
			// dialog is showing; any exception from dismiss is printed and swallowed.
			if (null != progressDialog) {
				if ((!isFinishing()) && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void showProgressDialog(UnionLoginActivity activity) {
		// Dismissing first keeps a single dialog, and nothing new is shown once the activity is
		// finishing.
		activity.dismissProgressDialog();
		if (!activity.isFinishing()) {
			activity.progressDialog = new ProgressDialog(activity);
			Window window = activity.progressDialog.getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			// Sets the window width to 100 dp in pixels before the attributes are applied below.
			attributes.width = DensityUtil.dip2px(activity.getApplicationContext(), 100.0F);
			attributes.width = DensityUtil.dip2px(activity.getApplicationContext(), 100.0F);
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.progressDialog.setMessage(activity.getResources().getString(R.string.union_login_loading));
			activity.progressDialog.setCancelable(false);
			window.setAttributes(attributes);
			// show can throw BadTokenException when the activity's window is gone, or
			// IllegalStateException; both are caught so the activity keeps running.
			try {
				activity.progressDialog.show();
			} catch (WindowManager.BadTokenException e) {
				new StringBuilder("catched BadTokenException , msg : ").append(e.getMessage());
			} catch (IllegalStateException e) {
				new StringBuilder("catched IllegalStateException , msg : ").append(e.getMessage());
			}
		}
	}

	private void switchView(int which) {
		// 0 shows the WebView and hides the loading layout, 1 does the reverse, and any other
		// value changes nothing.
		switch (which) {
		// 显示webview
		case 0:
			loadingLayout.setVisibility(View.INVISIBLE);
			webView.setVisibility(View.VISIBLE);
			break;
		// 显示loadingLayout
		case 1:
			loadingLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.INVISIBLE);

		default:
			break;
		}
	}
}
