/*
 * Shows a fixed-size WebView that loads a review URL for one registration task and reports the
 * outcome back to that task. Callers launch it through review(), which puts the task id and URL
 * into intent extras. onCreate checks both extras, builds and configures the WebView, then hands
 * it and the URL to a ReviewWebTask and starts it. Results come from onReview, the back button or
 * an SSL error, and each goes through deliveryReview, which looks up the RegisterTask by id in the
 * RegisterManager singleton and then finishes the activity.
 */
package com.cyvolio.common.register.task.review.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.cyvolio.common.register.XLRegErrorCode;
import com.cyvolio.common.register.core.RegisterManager;
import com.cyvolio.common.register.task.RegisterTask;
import com.cyvolio.common.register.task.review.ReviewListener;
import com.cyvolio.common.register.task.review.ReviewWebTask;

public class XLRegisterReviewActivity extends Activity implements ReviewListener {
    protected WebView mWebView = null;

    /**
     * Zero means no task: onCreate finishes when the extra is missing or zero, and deliveryReview
     * uses this id as the lookup key.
     */
    protected int mUserTaskId = 0;

    public static final String RV_EXTRA_TASKID = "ext:rv_extra:taskid";

    public static final String RV_EXTRA_URL = "ext:rv_extra:url";

    private ReviewWebTask mWebTask;

    private String mReviewUrl = "";

    /**
     * Sizes are in dp and go through dp2px, so the view keeps the same physical size at any screen
     * density.
     */
    interface DimensionConstants {
        public static final float WIDTH_DP = 314.8f;
        public static final float HEIGHT_DP = 350.0f;
    }

    private void initView() {
        mWebView = new WebView(XLRegisterReviewActivity.this);

        // At density 2.0 the width is 314.8 * 2 + 0.5 = 630.1, cast to 630 px, and the height is
        // 350 * 2 + 0.5 = 700.5, cast to 700 px.
        int width = (int) dp2px(getApplicationContext(), DimensionConstants.WIDTH_DP);
        int height = (int) dp2px(getApplicationContext(), DimensionConstants.HEIGHT_DP);

        LinearLayout layout = new LinearLayout(XLRegisterReviewActivity.this);
        layout.setLayoutParams(new LayoutParams(width, height));

        LayoutParams params = new LayoutParams(width, height);
        mWebView.setLayoutParams(params);

        layout.addView(mWebView);

        setContentView(layout);
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new JsAlertChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigation inside this WebView instead of handing it to another app.
                // Returning true tells the WebView the URL was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                    SslError error) {
                // Refuse the page on certificate errors and report failure
                handler.cancel();
                deliveryReview(-1, XLRegErrorCode.getErrorDesc(-1), "");
                finish();
            }
        });

        CookieSyncManager.createInstance(getApplicationContext());
        // Clears all stored WebView cookies, so the review page starts without session state left
        // from earlier pages.
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays true only if the intent exists, the task id is nonzero and the URL is non-empty.
        // Otherwise the activity finishes without building views or delivering any result.
        boolean init = true;
        Intent intent = getIntent();
        if (null != intent) {
            mUserTaskId = intent.getIntExtra(RV_EXTRA_TASKID, 0);
            if (0 == mUserTaskId) {
                init = false;
            }

            if (init) {
                mReviewUrl = intent.getStringExtra(RV_EXTRA_URL);
                if (TextUtils.isEmpty(mReviewUrl)) {
                    init = false;
                }
            }
        } else {
            init = false;
        }

        if (init) {
            initView();
            initWebView();

            // The WebView must be built and configured before it is handed over. start() comes
            // last, after the URL and task id are set.
            mWebTask = new ReviewWebTask(RegisterManager.getInstance());
            mWebTask.setWebView(mWebView);
            // Passing this activity as the listener routes the task's result back through
            // onReview.
            mWebTask.setReviewUrl(mReviewUrl, XLRegisterReviewActivity.this);
            mWebTask.setTaskId(mUserTaskId);
            mWebTask.start();
        } else {
            finish();
        }
    }

    @Override
    public void onReview(int code, String msg, String securityStr) {
        deliveryReview(code, msg, securityStr);
        return;
    }

    public static boolean review(Context context, int taskid, String url) {
        Intent intent = new Intent(context, XLRegisterReviewActivity.class);
        intent.putExtra(RV_EXTRA_TASKID, taskid);
        intent.putExtra(RV_EXTRA_URL, url);
        // NEW_TASK lets a context that is not an Activity, such as the application context, start
        // this screen. If startActivity throws, review() returns false.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static float px2dp(@NonNull Context context, @FloatRange(from = 0.0) float pxValue) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // With 630 px at density 2.0 this returns 630 / 2 + 0.5 = 315.5. The 0.5 only rounds once
        // a caller casts the result to int.
        return pxValue / displayMetrics.density + 0.5f;
    }

    public static float dp2px(@NonNull Context context, @FloatRange(from = 0.0) float dipValue) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return dipValue * displayMetrics.density + 0.5f;
    }

    /**
     * Shows a page's JavaScript alert() as a native dialog that cannot be cancelled. The page's
     * script stays blocked until OK calls result.confirm(), and returning true tells the WebView
     * the alert was handled.
     */
    final class JsAlertChromeClient extends WebChromeClient {

        private XLRegisterReviewActivity activity;

        JsAlertChromeClient() {
            activity = XLRegisterReviewActivity.this;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(activity).setTitle("示例提示").setMessage(message.toString())
                    .setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    }).create().show();
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Pressing back counts as a result with code 30001 and an empty third value, so the task
        // is not left waiting.
        deliveryReview(30001, XLRegErrorCode.getErrorDesc(30001), "");
        finish();
    }

    private void deliveryReview(int errorCode, String errorDesc, String reviewUrl) {
        do {
            // If no task is registered under this id, the break skips the callback and the result
            // is dropped. The activity finishes either way.
            RegisterTask regCallback = RegisterManager.getInstance().getTask(mUserTaskId);
            if (null == regCallback) {
                break;
            }

            regCallback.onReview(errorCode, errorDesc, reviewUrl);
        } while (false);

        XLRegisterReviewActivity.this.finish();
    }
}
