/*
 * Shows a fixed-size WebView for the real-name certification page and reports the outcome to the
 * task that XLMemberManager holds under the id passed in the intent. onCreate reads the extras,
 * sizes the layout, clears cookies and hands the WebView to a CertificationWebTask, which loads
 * the start page and calls back onH5Certificate. The page result, the back key, an SSL error and a
 * missing task id each report a code through deliveryCertificateResult and then finish the
 * activity.
 */
package com.cyvolio.common.new_ptl.member.task.certification.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cyvolio.common.base.XLLog;
import com.cyvolio.common.base.tools.XLPhoneInfo;
import com.cyvolio.common.base.tools.XLResPackageResolver;
import com.cyvolio.common.new_ptl.member.XLCertificateCustomText;
import com.cyvolio.common.new_ptl.member.XLErrorCode;
import com.cyvolio.common.new_ptl.member.core.XLMemberManager;
import com.cyvolio.common.new_ptl.member.task.XLMemberTask;
import com.cyvolio.common.new_ptl.member.task.certification.H5CertificateTask;
import com.cyvolio.common.new_ptl.member.task.certification.util.DensityUtils;

public class XLRealNameCertificateActivity extends Activity implements
		CertificationWebTask.H5CertificateListener {

	protected WebView mWebView = null;// 要调用的webview

	private CertificationWebTask mWebTask;

	/**
	 * A value of 0 means the intent carried no usable task id; onCreate then reports an error code
	 * and finishes before it builds any view.
	 */
	private int mTaskId = 0;

	private String TAG = XLRealNameCertificateActivity.class.getSimpleName();

	private XLCertificateCustomText mCerCustomText;

	private boolean mNeedShowCm = true;

	private boolean mPhoneNumInvalid = false;

	@Override
	public void onH5Certificate(int result, String subResult) {
		// finish only schedules teardown, so the delivery on the next line still runs while this
		// activity's fields are in place.
		finish();
		deliveryCertificateResult(result, subResult);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XLLog.v(TAG, "onCreate");
		mTaskId = getIntent().getIntExtra("EXTRA_CER_TASK_ID", 0);
		mNeedShowCm = getIntent().getBooleanExtra("EXTRA_CER_NEED_SHOW_CM", true);
		mPhoneNumInvalid = getIntent().getBooleanExtra("EXTRA_CER_PHONE_NUM_INVALID", false);
		mCerCustomText = getIntent().getParcelableExtra("EXTRA_CER_TASK_TEXT");
		if (mTaskId == 0) {
			deliveryCertificateResult(16781312, "");
			this.finish();
			return;
		}

		// The target size is 314.8 dp by 350 dp, converted to pixels. Only the height is clamped,
		// to 5 px under the screen height: on a 320 px tall screen at density 1, the 350 px height
		// becomes 315 px.
		int width=(int) DensityUtils.dpToPx(getApplicationContext(),314.8f);
		int height=(int) DensityUtils.dpToPx(getApplicationContext(),330f+20);
		Point deviceS=XLPhoneInfo.getDeviceScreenSize(this);
		if(height>deviceS.y){
			height = deviceS.y - 5;
		}
		// 布局
		LinearLayout mLayout = new LinearLayout(this);
		mLayout.setLayoutParams(new LinearLayout.LayoutParams(width,height));
		// The background is looked up by resource name at run time. An id of 0 or less means no
		// such drawable exists, and the layout is left without a background.
		int mBgID = XLResPackageResolver.getIdByName(this,"drawable","umcsdk_sdk_certification_bg");
		if (mBgID > 0) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				mLayout.setBackground(getResources().getDrawable(mBgID));
			}else{
				mLayout.setBackgroundDrawable(getResources().getDrawable(mBgID));
			}
		}
		mWebView = new WebView(this);
		mWebView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

		mLayout.addView(mWebView);
		setContentView(mLayout);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebChromeClient(new JsAlertChromeClient());

		// Every link is loaded in this same WebView rather than handed to another app.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			// An SSL error cancels the load instead of proceeding, reports 16781295 with its error
			// text and closes the activity.
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
			                               SslError error) {
				handler.cancel();
				deliveryCertificateResult(16781295, XLErrorCode.getErrorDesc(16781295));
				finish();
			}
		});

		// Cookies are removed before the start page loads, so each certification session starts
		// without cookies left over from earlier WebView use.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();// 清理cookies

		// 初始化browser对象
		mWebTask = new CertificationWebTask(XLMemberManager.getInstance());
		mWebTask.bindWebView(mWebView);
		mWebTask.setListener(this);
		mWebTask.setTaskId(mTaskId);
		mWebTask.setNeedShowCm(mNeedShowCm);
		mWebTask.setPhoneNumInvalid(mPhoneNumInvalid);
		if (mCerCustomText != null) {
			mWebTask.setCustomText(mCerCustomText);
		}

		mWebTask.loadStartUrl();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 返回键
	@Override
	public void onBackPressed() {
		// Leaving with the back key reports code 20004 before closing, so the task hears of this
		// exit too.
		deliveryCertificateResult(
				20004, "");
		finish();
	}

	private void deliveryCertificateResult(int result, String subResult) {
		// The task is looked up by the raw intent id. If it is gone, or is not an
		// H5CertificateTask, the result is dropped without notice.
		XLMemberTask task = XLMemberManager.getInstance().getTask(mTaskId);
		if (task instanceof H5CertificateTask) {
			((H5CertificateTask) task).onH5Certificate(result, subResult);
		}
	}

	/**
	 * 以对话框显示 JS alert，点击确认后返回
	 *
	 */
	class JsAlertChromeClient extends WebChromeClient {
		private XLRealNameCertificateActivity activity;

		JsAlertChromeClient() {
			activity = XLRealNameCertificateActivity.this;
		}

		/**
		 * Returning true tells the WebView that the alert is handled here. The page's script stays
		 * paused until result.confirm runs from the dialog's only button, and because the dialog
		 * is not cancelable it cannot be dismissed any other way.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
		                         final JsResult result) {
			new AlertDialog.Builder(activity)
					.setTitle("星河提示")
					.setMessage(message.toString())
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
								                    int which) {
									result.confirm();
								}
							}).create().show();

			return true;
		}
	}

}
