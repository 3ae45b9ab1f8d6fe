package com.cyvolio.downloadprovider.web.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.util.EventListener;

/**
 * The app's web page view: a WebView (the public field webView) with a loading spinner, its
 * navigation (back, forward, history), the full-screen custom view a page may show (a video), the
 * page's pause/resume and release, and a JavaScript bridge ("XLJSWebViewBridge": the page calls
 * callback(what, json), the message listener gets Message(what, json)). The event listener hears
 * each url about to load; the ThunderWebViewClient hears the page's events.
 */
public class ThunderWebView extends FrameLayout {

    /** What the view shows. */
    public enum CurrentShowState {
        show_loading,
        show_webview,
        show_error
    }

    public static final String JS_BRIDGE_NAME = "XLJSWebViewBridge";

    public final WebView webView;
    private final ProgressBar loadingView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private EventListener eventListener;
    private ThunderWebViewClient client;
    private HandlerUtil.MessageCallback jsMessageCallback;
    private HandlerUtil.MessageListener jsMessageListener;
    private String loadedUrl;
    private int mode;
    private int entryType;
    private boolean focusOnLoadCompleted = true;
    private boolean reportPage;
    private boolean released;

    public ThunderWebView(Context context) {
        this(context, null);
    }

    public ThunderWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        initSettings();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (eventListener != null) {
                    eventListener.onUrlLoading(url, false, true, false, false);
                }
                return client != null && client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                setCurShowView(CurrentShowState.show_loading);
                if (client != null) {
                    client.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadedUrl = url;
                setCurShowView(CurrentShowState.show_webview);
                if (focusOnLoadCompleted) {
                    webView.requestFocus();
                }
                if (client != null) {
                    client.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                setCurShowView(CurrentShowState.show_error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (client != null) {
                    client.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
                if (client != null) {
                    client.onHideCustomView();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (client != null) {
                    client.onReceivedTitle(view, title);
                    client.onReceiveTitleFromChromeClient(view, title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (client != null) {
                    client.onProgressChanged(view, newProgress);
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new JsBridge(), JS_BRIDGE_NAME);
        }
    }

    /** The page's calls into the app. */
    final class JsBridge {
        @JavascriptInterface
        public void callback(final int what, final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Message msg = Message.obtain(mainHandler, what, json);
                    if (jsMessageCallback != null) {
                        jsMessageCallback.handleMessage(msg);
                    }
                    if (jsMessageListener != null) {
                        jsMessageListener.handleMessage(msg);
                    }
                }
            });
        }
    }

    // ---- set-up ----

    public void initSettings() {
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setLoadWithOverviewMode(true);
        s.setSupportZoom(false);
    }

    public void init() {
        initSettings();
    }

    public void setup() {
        initSettings();
    }

    public void initViews() {
        setCurShowView(CurrentShowState.show_webview);
    }

    public void prepareLoad() {
        released = false;
    }

    public void setUseWideViewPort(boolean use) {
        webView.getSettings().setUseWideViewPort(use);
    }

    public void setIsNeedWebViewFocusOnLoadCompleted(boolean need) {
        this.focusOnLoadCompleted = need;
    }

    /** Whether the JavaScript bridge is taken away when the page is released. */
    public void setNeedRmoveJSInterface(boolean remove) {
        if (!remove) {
            return;
        }
        webView.removeJavascriptInterface(JS_BRIDGE_NAME);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public void setEntry(int entry) {
        this.entryType = entry;
    }

    public int getEntryType() {
        return entryType;
    }

    public void setIsReportPage(boolean reportPage) {
        this.reportPage = reportPage;
    }

    public boolean isReportPage() {
        return reportPage;
    }

    /** The page's events (start, finish, title, progress, custom view, url override) go to it. */
    public void setThunderWebViewClient(ThunderWebViewClient client) {
        this.client = client;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void setJsCallbackMessageListener(HandlerUtil.MessageCallback callback) {
        this.jsMessageCallback = callback;
    }

    public void setJsCallbackMessageListener(HandlerUtil.MessageListener listener) {
        this.jsMessageListener = listener;
    }

    /** The page's calls go to the handler (as setJsCallbackMessageListener). */
    public void setJsHandler(HandlerUtil.MessageListener handler) {
        setJsCallbackMessageListener(handler);
    }

    // ---- loading ----

    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url) || released) {
            return;
        }
        setCurShowView(CurrentShowState.show_loading);
        webView.loadUrl(url);
    }

    /** Loads the url; false for an empty url or a released view. */
    public boolean loadPage(String url) {
        if (TextUtils.isEmpty(url) || released) {
            return false;
        }
        loadUrl(url);
        return true;
    }

    public boolean load(String url) {
        return loadPage(url);
    }

    public void showPage() {
        setCurShowView(CurrentShowState.show_webview);
    }

    public void showLoading() {
        setCurShowView(CurrentShowState.show_loading);
    }

    public void setCurShowView(CurrentShowState state) {
        loadingView.setVisibility(state == CurrentShowState.show_loading ? View.VISIBLE : View.GONE);
        webView.setVisibility(state == CurrentShowState.show_error ? View.INVISIBLE : View.VISIBLE);
    }

    public void refresh() {
        if (!released) {
            webView.reload();
        }
    }

    public void refreshState() {
        setCurShowView(webView.getProgress() < 100 ? CurrentShowState.show_loading : CurrentShowState.show_webview);
    }

    public void restoreFocus() {
        webView.requestFocus();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public String getCurrentUrl() {
        return webView.getUrl();
    }

    public String getDisplayUrl() {
        String url = webView.getUrl();
        return url == null ? loadedUrl : url;
    }

    public String getLoadedUrl() {
        return loadedUrl;
    }

    // ---- navigation ----

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public boolean canNavigateBack() {
        return webView.canGoBack();
    }

    public void navigateBack() {
        webView.goBack();
    }

    public boolean canNavigateForward() {
        return webView.canGoForward();
    }

    public void navigateForward() {
        webView.goForward();
    }

    public boolean hasHistory() {
        return webView.canGoBack();
    }

    public void goBackHistory() {
        webView.goBack();
    }

    public void clearNavigationHistory() {
        webView.clearHistory();
    }

    // ---- the full-screen custom view ----

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    public boolean isShowingCustomView() {
        return isCustomViewShowing();
    }

    public boolean isCustomViewShown() {
        return isCustomViewShowing();
    }

    public boolean hasCustomView() {
        return isCustomViewShowing();
    }

    public void hideCustomView() {
        if (customView == null) {
            return;
        }
        removeView(customView);
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    // ---- life ----

    public void pauseWebView() {
        webView.onPause();
    }

    public void resumeWebView() {
        webView.onResume();
    }

    public void pausePage() {
        pauseWebView();
    }

    public void resumePage() {
        resumeWebView();
    }

    /** Lets go of the page; the view loads nothing afterwards. */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        hideCustomView();
        webView.stopLoading();
        removeView(webView);
        webView.destroy();
    }

    public void destroy() {
        release();
    }

    public void destroyWebView() {
        release();
    }
}
