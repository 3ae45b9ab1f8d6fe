/*
 * Shows a web page in a small WebView and hands it to an XLWebTask that drives the page for one
 * member task. Callers launch it through review, which passes a task id and a URL as intent
 * extras. Results arrive through onReview from the XLReviewCallback interface, while back presses
 * and SSL errors produce their own codes. Each of these paths goes through deliveryReview, which
 * forwards the result to the XLMemberTask registered under that id and closes the activity.
 * JavaScript alerts from the page are shown as native dialogs.
 */
package com.cyvolio.common.new_ptl.member.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cyvolio.common.new_ptl.member.XLErrorCode;
import com.cyvolio.common.new_ptl.member.core.XLMemberManager;
import com.cyvolio.common.new_ptl.member.task.XLMemberTask;
import com.cyvolio.common.new_ptl.member.task.certification.util.DensityUtils;
import com.cyvolio.common.new_ptl.member.task.web.XLReviewCallback;
import com.cyvolio.common.new_ptl.member.task.web.XLWebTask;

/**
 * NAME: XLReviewActivity <br/>
 */
public class XLReviewActivity extends Activity implements XLReviewCallback{

    /**
     * 需要进行自动回显的任务id
     */
    public final static String RV_EXTRA_TASKID = "ext:rv_extra:taskid";

    public final static String RV_EXTRA_URL    = "ext:rv_extra:url";

    protected WebView  mWebView  = null;
    private LinearLayout  mContentView;
    protected int      mUserTaskId = 0;

    private String     mReviewUrl = "";
    private XLWebTask  mWebTask;

    /**
     * Interface fields are implicitly static final; DensityUtils.dip2px converts these values into
     * the pixel sizes that LayoutParams take.
     */
    interface REVIEW_WIN_SIZE {
        float S_WIDTH  = 314.8f;
        float S_HEIGHT = 260.0f;
    }

    private void initView() {
        mWebView = new WebView(this);

        mContentView = new LinearLayout(this);
        // Both dimensions are fixed at first, so the page is laid out in a 314.8 by 260 box until
        // a load finishes.
        final int width = (int)DensityUtils.dip2px(getApplicationContext(),
                                                REVIEW_WIN_SIZE.S_WIDTH);
        final int height = (int)DensityUtils.dip2px(getApplicationContext(),
                                                REVIEW_WIN_SIZE.S_HEIGHT);
        LinearLayout.LayoutParams webViewLayoutParams = new LinearLayout.LayoutParams(width, height);

        mWebView.setLayoutParams(webViewLayoutParams);

        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mContentView.setLayoutParams(contentLayoutParams);

        mContentView.addView(mWebView);

        setContentView(mContentView);
    }

    /**
     * Runs after each page load: the width stays fixed while the height switches to WRAP_CONTENT,
     * so the view can grow or shrink to fit the loaded content.
     */
    private void adjustContentViewLayout() {
        final int width = (int)DensityUtils.dip2px(getApplicationContext(),
                REVIEW_WIN_SIZE.S_WIDTH);
        final int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams webViewlayoutParams = new LinearLayout.LayoutParams(width, height);

        mWebView.setLayoutParams(webViewlayoutParams);
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        WebViewClient webClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is loaded in this same WebView rather than being handed to
                // another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate problem cancels the load, and the failure is reported to the
                // member task before the activity closes.
                handler.cancel();
                deliveryReview(16781295,
                        XLErrorCode.getErrorDesc(16781295), "");
                finish();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Posted to the UI thread because it changes the WebView's layout parameters.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adjustContentViewLayout();
                    }
                });
            }
        };

        XLWebChromeClient webChromeClient = new XLWebChromeClient();

        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webClient);

        // The cookie sync manager is created before CookieManager is obtained, and then all stored
        // cookies are cleared so the page starts without an earlier session.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        // The assignments inside the test store the id and URL in fields as they are checked; a
        // missing intent, a zero id or an empty URL closes the activity without reporting to any
        // task.
        if (i == null || 
            (mUserTaskId = i.getIntExtra(RV_EXTRA_TASKID, 0)) == 0 ||
            TextUtils.isEmpty(mReviewUrl = i.getStringExtra(RV_EXTRA_URL)) ) {
            finish();
            return;
        }

        initView();
        initWebView();

        // The WebView, the URL with this activity as callback, and the task id are all handed to
        // the task before execute starts it.
        mWebTask = new XLWebTask(XLMemberManager.getInstance());
        mWebTask.setWebView(mWebView);
        mWebTask.setReviewUrl(mReviewUrl, this);
        mWebTask.setUserTaskId(mUserTaskId);
        mWebTask.execute();
    }

    @Override
    public void onReview(int errorCode, String errorDesc, String returnData) {
        deliveryReview(errorCode, errorDesc, returnData);
    }

    /** @param taskID 需要进行自动回显的任务id. */
    public static boolean review(Context context, int taskID, String url) {
        Intent i = new Intent(context, XLReviewActivity.class);
        i.putExtra(RV_EXTRA_TASKID, taskID);
        i.putExtra(RV_EXTRA_URL, url);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Instead of calling super, a back press reports code 30001 with its description from
        // XLErrorCode, so the task hears of the exit before the activity closes.
        deliveryReview(30001,
                XLErrorCode.getErrorDesc(30001),
                "");
        finish();
    }

    /** 结束自动回显,并回调状态. */
    private void deliveryReview(int errorCode, String errorDesc, String returnData) {
        // The task is looked up by the id from the intent; if none is registered, the result is
        // dropped but the activity still finishes.
        XLMemberTask mt = XLMemberManager.getInstance().getTask(mUserTaskId);
        if (mt != null) {
            mt.onReview(errorCode, errorDesc, returnData);
        }
        finish();
    }

    final class XLWebChromeClient extends WebChromeClient {
        @Override
        public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(XLReviewActivity.this).setTitle("飞鸟提示")
                    .setMessage(message.toString())
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    }).create()
                    .show();
            return true;
        }
    }

}
