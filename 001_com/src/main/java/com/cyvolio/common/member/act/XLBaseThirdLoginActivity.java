/*
 * Provides an abstract base activity that fills the screen with one WebView that has JavaScript
 * and zoom enabled. Its client keeps every link navigation inside that same view and then reports
 * the URL to webViewPreLoadUrl, the hook that subclasses override. Any SSL error cancels the load,
 * and page alerts appear as native dialogs. The public constants name keys and result codes, and
 * the public m-prefixed fields start empty or zero and are not set here.
 */
package com.cyvolio.common.member.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/*
 * 三方登录基类
 */
@SuppressLint({ "SetJavaScriptEnabled" })
public abstract class XLBaseThirdLoginActivity extends Activity {
	public static final String XM_CLIENT_FLAG = "xm_client_from";
	public static final String ALI_TASK="ali_task";
	public static final String SINA_TASK="sina_task";
	public static final String XM_TASK="xm_task";
	
	public static final String ALI_AUTH_PARAM="ali_auth_param";
	public static final String SINA_APP_ID="sina_app_id";
	public static final String SINA_APP_REDIRECT_URL="sina_app_redirect";
	public static final String SINA_APP_SCRECT="sina_app_screct";
	
	public static final int THIRD_OP_SUCCEED = 0; //执行成功
	public static final int THIRD_OP_FAIL = 1;
	public static final int THIRD_OP_CAN = 2;
	public static final int THIRD_OP_ERR = 3; //其他错误
	
	protected WebView mWebView = null;
	protected Handler mHandler = new Handler();
	
	public String mThirdType = "";
	public String mThirdID = "";
	public String mThirdToken = "";
	public String mThirdSig = "";
	public String mSessionId = "";
	public String mUserId = "";
	public int mThirdTypeId = 0;
	
	public class XLThirdTypeId{
		public static final int XL_TT_XM = 1; //xm登录
		public static final int XL_TT_SINA = 2; //新浪登录
		public static final int XL_TT_WX = 3; //微信登录
		public static final int XL_TT_ALI = 4; //阿里登录
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWebView = new WebView(this);
		mWebView.setId(0xefff0000);
		setContentView(mWebView);

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		mWebView.setWebChromeClient(new XLWebChromeClient());

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				// The URL is loaded here and true is returned, so the WebView does not navigate a
				// second time; the hook runs after the load starts and its return value is not
				// used.
				view.loadUrl(url);
				webViewPreLoadUrl(url);
				return true;
			}
			
			@Override
            public void onReceivedSslError(WebView view,
                    final SslErrorHandler handler, SslError error) {
                 // Cancelling stops the page load on any certificate error.
                 handler.cancel();
            }
		});

		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	// Hook that receives each URL a page navigates to; the base version does nothing.
	protected boolean webViewPreLoadUrl(final String url){
		return false;
	}
	
	final class XLWebChromeClient extends WebChromeClient {
		/**
		 * Shows the alert in a dialog that can only be closed with OK, which confirms the
		 * JsResult; the page's script waits until then. Returning true tells the WebView the alert
		 * is handled.
		 */
		@Override
		public final boolean onJsAlert(WebView _oWebView, String _sUrl, String _sMessage, final JsResult _oJsResult) {
			new AlertDialog.Builder(XLBaseThirdLoginActivity.this)
			.setTitle("\u6765\u81ea\u9875\u9762\u7684\u63d0\u793a")
			.setMessage(_sMessage.toString())
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface _oDialog, int _iWhich) {
					_oJsResult.confirm();
				}
			}).setCancelable(false).create().show();

				return true;
			}
	}

}
