package com.cyvolio.downloadprovider.web.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The page of a screen that shows a ThunderWebView (the first one of its content): loads it,
 * switches its loading, page and error views, and leaves it quiet (no soft keyboard, no half
 * shown loading view) when the screen is left or comes back.
 */
public class WebController {
    private final Activity mActivity;
    private ThunderWebView mWebView;

    public WebController(Activity activity) {
        mActivity = activity;
    }

    /** A page of its own (one of several on a screen) shown in the given web view. */
    public WebController(Activity activity, ThunderWebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    ThunderWebView getWebView() {
        if (mWebView == null) {
            mWebView = find(mActivity.getWindow().getDecorView());
        }
        return mWebView;
    }

    private static ThunderWebView find(View view) {
        if (view instanceof ThunderWebView) {
            return (ThunderWebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ThunderWebView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void loadUrl(String url) {
        ThunderWebView webView = getWebView();
        if (webView != null) {
            webView.showLoading();
            webView.loadUrl(url);
        }
    }

    public void setState(WebViewState state) {
        ThunderWebView webView = getWebView();
        if (webView != null) {
            webView.setCurShowView(ThunderWebView.CurrentShowState.valueOf(state.name()));
        }
    }

    /** The screen comes back or is left: the page shows what it holds, without the keyboard. */
    public void reset() {
        hideSoftInput();
        ThunderWebView webView = getWebView();
        if (webView != null) {
            webView.refreshState();
        }
    }

    /** Back was pressed: the keyboard the page opened goes. */
    public void onBack() {
        hideSoftInput();
    }

    private void hideSoftInput() {
        View focus = mActivity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
