/*
 * Hosts an in-app browser made of a WebView, an address bar, navigation buttons, an error view, an
 * autocomplete overlay and a sniffer panel that lists download items found for a page. The
 * constructors inflate the layout, wire the click and touch listeners, and configure the WebView
 * with chrome and page clients and a JavaScript bridge. Pages load through loadUrl or
 * loadUrlWithTitle; both rewrite a few fixed addresses and record lastLoadedUrl. The sniffed-item
 * loaders fill sniffedItems and show the panel before loading. Bridge messages and jump requests
 * go through the JsCallbackBridge handler, and destroy or onBackPressed marks the view closed.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.JsInterface;
import com.cyvolio.downloadprovider.model.ShareParams;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.util.JsCallback;
import com.cyvolio.downloadprovider.util.JsCallbackBridge;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BrowserWebView extends LinearLayout implements Refreshable {
    private RelativeLayout frameLayout;
    private RelativeLayout searchLeftLayout;
    private LinearLayout errorView;
    private ImageView cancelButton;
    private Button topBackButton;
    private ImageView addButton;
    private ImageView refreshButton;
    private ImageView backButton;
    private ImageView goButton;
    private ImageView homeButton;
    private Button cancelEnterButton;
    private Rect browserFrameRect;
    private BrowserChromeClient chromeClient;
    private BrowserWebViewClient webViewClient;
    private TextView packageNumberText;
    /**
     * Holds the DownData entries found for the current page. The same list instance is given to
     * the sniffer panel, so it is cleared and refilled in place rather than replaced.
     */
    private List sniffedItems;
    CompleteView completeView;
    BrowserCallback callback;
    BrowserListener listener;
    WebView webView;
    ImageView snifferMask;
    EditText searchEditText;
    public SnifferPanel sniffer;
    private Button errorRefreshButton;
    ProgressBar progressBar;

    /**
     * Starts as the empty string and records the last URL handed to the WebView. loadUrl compares
     * against it so the same address is not loaded twice in a row.
     */
    String lastLoadedUrl;
    String pendingUrl;
    String pageTitle;
    Button downloadListButton;
    BaseActivity activity;
    boolean allowNavigation;
    boolean isReady;
    /**
     * Set true by destroy, and by onBackPressed when no history is left; initViews resets it to
     * false.
     */
    boolean isClosed;
    private JsCallback sniffListener;
    /**
     * Wraps sniffListener. Both the JavaScript interface and handleJumpBundle send their messages
     * through it.
     */
    private JsCallbackBridge handler;

    /**
     * Value of jumpFromWhichActivity from the last jump bundle; it is 0 until one arrives or after
     * resetJumpSource.
     */
    int jumpSource;

    public BrowserWebView(Context context) {
        super(context);
        this.sniffedItems = new ArrayList();
        this.isReady = false;
        this.lastLoadedUrl = "";
        this.pageTitle = "";
        this.allowNavigation = true;
        this.isClosed = false;
        this.sniffListener = new BrowserJsCallback(this);
        this.handler = new JsCallbackBridge(this.sniffListener);
        this.jumpSource = 0;
        // The context must be a BaseActivity or this cast throws. activity and handler are
        // assigned before initViews because it builds the sniffer panel from activity and
        // initWebView passes handler to the JavaScript interface.
        this.activity = (BaseActivity)context;
        this.initViews(context);
    }

    /**
     * Sets the same defaults as the single-argument constructor; this is the form used when the
     * view is inflated from XML.
     */
    public BrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.sniffedItems = new ArrayList();
        this.isReady = false;
        this.lastLoadedUrl = "";
        this.pageTitle = "";
        this.allowNavigation = true;
        this.isClosed = false;
        this.sniffListener = new BrowserJsCallback(this);
        this.handler = new JsCallbackBridge(this.sniffListener);
        this.jumpSource = 0;
        this.activity = (BaseActivity)context;
        this.initViews(context);
    }

    private void initViews(Context context) {
        // Inflates browser_webview with this view as its root, so every findViewById below
        // searches the inflated tree.
        View browserWebView = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.browser_webview, this);
        this.webView = (WebView)browserWebView.findViewById(R.id.browser_web_webView);
        this.webView.setFocusableInTouchMode(true);
        this.frameLayout = (RelativeLayout)browserWebView.findViewById(R.id.browser_frame);
        this.searchLeftLayout = (RelativeLayout)browserWebView.findViewById(R.id.browser_web_search_left);
        this.cancelEnterButton = (Button)browserWebView.findViewById(R.id.browser_cancel_enter_button);
        this.cancelEnterButton.setOnClickListener(new CancelEnterClickListener(this));
        this.errorView = (LinearLayout)browserWebView.findViewById(R.id.browser_web_errorView);
        this.errorRefreshButton = (Button)browserWebView.findViewById(R.id.browser_error_refresh_btn);
        this.errorRefreshButton.setOnClickListener(new ErrorRefreshClickListener(this));
        this.progressBar = (ProgressBar)browserWebView.findViewById(R.id.browser_web_progress);
        this.searchEditText = (EditText)browserWebView.findViewById(R.id.browser_web_search_text);
        this.searchEditText.setFocusableInTouchMode(true);
        this.cancelButton = (ImageView)browserWebView.findViewById(R.id.bt_addressinput_btn_cancel);
        this.cancelButton.setOnClickListener(new AddressCancelClickListener(this));
        this.topBackButton = (Button)browserWebView.findViewById(R.id.browser_web_top_back_btn);
        this.refreshButton = (ImageView)browserWebView.findViewById(R.id.browser_top_refresh_btn);
        this.downloadListButton = (Button)browserWebView.findViewById(R.id.browser_downloadlist_button);
        this.packageNumberText = (TextView)browserWebView.findViewById(R.id.browser_package_number);
        this.refreshButton.setOnClickListener(new RefreshClickListener(this));
        this.backButton = (ImageView)browserWebView.findViewById(R.id.browser_web_back_btn);
        this.goButton = (ImageView)browserWebView.findViewById(R.id.browser_web_go_btn);
        this.addButton = (ImageView)browserWebView.findViewById(R.id.browser_web_add_btn);
        this.homeButton = (ImageView)browserWebView.findViewById(R.id.browser_web_home_btn);
        // Back and forward start disabled; updateNavButtons later enables them from the WebView
        // history.
        this.backButton.setEnabled(false);
        this.goButton.setEnabled(false);
        this.snifferMask = (ImageView)browserWebView.findViewById(R.id.browser_web_sniffer_item_mask);
        this.sniffer = new SnifferPanel(this.activity, browserWebView);
        this.sniffer.setItemListener(new SnifferItemListener(this));
        // Runs after every view has been found, because it sets listeners on webView and reads
        // activity and handler.
        this.initWebView();
        this.addButton.setOnClickListener(new AddClickListener(this));
        this.topBackButton.setOnClickListener(new TopBackClickListener(this));
        this.goButton.setOnClickListener(new GoForwardClickListener(this));
        this.backButton.setOnClickListener(new GoBackClickListener(this));
        this.searchEditText.setOnTouchListener(new SearchTextTouchListener(this));
        this.homeButton.setOnClickListener(new HomeClickListener(this));
        this.isClosed = false;
    }

    /**
     * Shrinks a copy of the image in from toward the centre of to, then runs a share task one
     * second later. Both rectangles are put in the browser frame's coordinates: from by
     * subtracting the frame's global origin, and to by adding its parent's offset to its own. Only
     * one parent level is added, so to is expected to sit in a direct child of the frame.
     */
    final void animateToView(ImageView from, View to, View small, DownData downData, ShareParams shareParams) {
        Rect viewFrom = new Rect();
        Rect viewTo = new Rect();
        this.ensureBrowserFrameRect();
        from.getGlobalVisibleRect(viewFrom);
        viewFrom.set(viewFrom.left - this.browserFrameRect.left, viewFrom.top - this.browserFrameRect.top, viewFrom.right - this.browserFrameRect.left, viewFrom.bottom - this.browserFrameRect.top);
        int shareWidth = to.getLeft() + ((View)to.getParent()).getLeft();
        int shareHeight = to.getTop() + ((View)to.getParent()).getTop();
        viewTo.set(shareWidth, shareHeight, shareWidth + to.getWidth(), shareHeight + to.getHeight());
        LogUtil.log("BrowserWebView", "viewFrom(" + viewFrom.left + "," + viewFrom.top + "," + viewFrom.right + "," + viewFrom.bottom + ")");
        LogUtil.log("BrowserWebView", "viewTo(" + viewTo.left + "," + viewTo.top + "," + viewTo.right + "," + viewTo.bottom + ")");
        small.setBackgroundDrawable(from.getDrawable());
        // The pivot is the centre of to, measured from the top-left of from, because small is
        // placed at from. For example, from at (100,200) with to spanning x 300..340 and y 50..90
        // gives a pivot of (220,-130), so the image shrinks toward a point above it and to its
        // right.
        float pivotXInScaleAnimation = ((float)viewTo.left + (float)viewTo.right) / 2.0F - (float)viewFrom.left;
        float pivotYInScaleAnimation = ((float)viewTo.top + (float)viewTo.bottom) / 2.0F - (float)viewFrom.top;
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, pivotXInScaleAnimation, pivotYInScaleAnimation);
        scaleAnimation.setDuration(1000L);
        scaleAnimation.setAnimationListener((new ShrinkAnimationListener(this)).forView(small));
        // small must be laid out in a RelativeLayout. Its margins and size are set to the from
        // rectangle so the animation starts exactly over the source image.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)small.getLayoutParams();
        lp.topMargin = viewFrom.top;
        lp.leftMargin = viewFrom.left;
        lp.width = viewFrom.right - viewFrom.left;
        lp.height = viewFrom.bottom - viewFrom.top;
        LogUtil.log("BrowserWebView", "(" + lp.leftMargin + "," + lp.topMargin + ");width:" + lp.width + ";height:" + lp.height);
        small.setLayoutParams(lp);
        small.requestLayout();
        small.setVisibility(View.VISIBLE);
        small.startAnimation(scaleAnimation);
        Handler handler = new Handler();
        // The share task is delayed by the same 1000 ms as the animation, so it starts when the
        // shrink ends.
        handler.postDelayed((new ShareTaskRunnable(this, shareParams)).withData(downData), 1000L);
    }

    public static String getHost(String url) {
        String host = "";

        try {
            URL parsedUrl = new URL(url);
            host = parsedUrl.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return host;
    }

    private void loadUrl(String url, String title) {
        if(null != url) {
            this.pageTitle = title;
            if(url.contains("about:blank")) {
                if(this.lastLoadedUrl == null || !this.lastLoadedUrl.equals(url)) {
                    this.webView.clearView();
                    this.webView.loadUrl(url);
                    this.lastLoadedUrl = url;
                }
            } else {
                if(!url.startsWith("http")) {
                    url = "http://" + url;
                }

                // A few fixed addresses are swapped for fixed replacements. This check runs after
                // the prefix step, so an address typed without a scheme still matches.
                if(url.equals("http://m.portal.example/")) {
                    url = url + "phone/";
                } else if(url.equals("http://m.joy.cn/")) {
                    url = "http://m.joy.cn/pps/s.py?pg=p&gd=90";
                } else if(url.contains("http://weixin.qq.com/r") || url.equals("http://weixin.qq.com/d") || url.equals("http://weixin.qq.com/cgi-bin/download302?check=false&uin=&stype=&promote=1003799&fr=&url=android16sms")) {
                    url = "http://dldir1.qq.com/foxmail/weixin42androidd.apk";
                }

                // An equal URL is skipped so the page is not cleared and reloaded when the same
                // address is asked for twice. The touch listener below is still replaced every
                // time.
                if(this.lastLoadedUrl == null || !this.lastLoadedUrl.equals(url)) {
                    this.webView.clearView();
                    this.searchEditText.setText(url);
                    this.webView.loadUrl(url);
                    this.lastLoadedUrl = url;
                }

                this.webView.setOnTouchListener(new UrlTouchListener(this));
            }

        }
    }

    /**
     * Computed on first use and then cached; if the frame later moves on screen, the stored
     * rectangle is not updated.
     */
    private void ensureBrowserFrameRect() {
        if(this.browserFrameRect == null) {
            this.browserFrameRect = new Rect();
            View frame = this.findViewById(R.id.browser_frame);
            frame.getGlobalVisibleRect(this.browserFrameRect);
            LogUtil.log("BrowserWebView", "browserFrame(" + this.browserFrameRect.left + "," + this.browserFrameRect.top + "," + this.browserFrameRect.right + "," + this.browserFrameRect.bottom + ")");
        }

    }

    private void initWebView() {
        this.chromeClient = new BrowserChromeClient(this);
        this.webViewClient = new BrowserWebViewClient(this);
        this.webView.setWebChromeClient(this.chromeClient);
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.requestFocus();
        String mUserAgent = this.webView.getSettings().getUserAgentString();
        LogUtil.log("BrowserWebView", "" + mUserAgent);
        // The default user agent is read first, so a fixed prefix can be put in front of the
        // platform's own value.
        this.webView.getSettings().setUserAgentString("Thunder." + mUserAgent);
        LogUtil.log("BrowserWebView", "" + this.webView.getSettings().getUserAgentString());
        LogUtil.log("BrowserWebView", "add js interface, name space isshare");
        JsInterface jsInterface;
        // The JavaScript interface gets the activity's worker thread when the activity has a
        // localActivityManager, and null otherwise. It also carries the app's version string.
        if(this.activity.localActivityManager != null) {
            jsInterface = new JsInterface(this.handler, this.activity.localActivityManager.getWorkerThread(), this.activity.getString(R.string.version));
        } else {
            jsInterface = new JsInterface(this.handler, null, this.activity.getString(R.string.version));
        }

        // The bridge object named share is registered only on API 17 and above; pages on older
        // devices get no such object.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.webView.addJavascriptInterface(jsInterface, "share");
        }
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setPluginsEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(-1);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);

        this.webView.setScrollBarStyle(33554432);
        // Downloads started by the page go to WebDownloadListener. The touch listener set here is
        // replaced by loadUrl and loadUrlWithTitle on later loads.
        this.webView.setDownloadListener(new WebDownloadListener(this));
        this.webView.setOnTouchListener(new WebTouchListener(this));
        this.webView.setOnLongClickListener(new WebLongClickListener(this));
    }

    /**
     * Opens the autocomplete overlay only when it is not already open; further calls do nothing.
     * It hides the download list, package count, progress and refresh controls and detaches
     * topBackButton. hideSearchView puts the button back, so the two calls must stay paired.
     */
    final void showSearchView() {
        if(this.completeView == null) {
            this.completeView = new CompleteView(this.activity, this.searchEditText, this.cancelEnterButton, this.cancelButton);
            this.completeView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            this.frameLayout.addView(this.completeView);
            this.completeView.setItemListener(new CompleteItemListener(this));
            ListView listView = (ListView)this.completeView.findViewById(R.id.complete_listview);
            listView.setOnTouchListener(new CompleteListTouchListener(this));
            this.cancelEnterButton.setVisibility(View.VISIBLE);
            this.downloadListButton.setVisibility(View.INVISIBLE);
            this.packageNumberText.setVisibility(View.INVISIBLE);
            this.searchLeftLayout.removeView(this.topBackButton);
            this.searchEditText.setText("");
            this.searchEditText.requestFocus();
            this.progressBar.setVisibility(View.INVISIBLE);
            this.refreshButton.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Reverses showSearchView, and only when the overlay is open. It releases and removes the
     * overlay, detaches the shared CompleteView.textWatcher, restores the buttons, notifies the
     * listener and closes the soft keyboard.
     */
    final void hideSearchView() {
        if(this.completeView != null) {
            this.completeView.release();
            this.frameLayout.removeView(this.completeView);
            this.completeView = null;
            this.searchEditText.removeTextChangedListener(CompleteView.textWatcher);
            this.cancelEnterButton.setVisibility(View.INVISIBLE);
            this.downloadListButton.setVisibility(View.VISIBLE);
            if(this.listener != null) {
                this.listener.onSearchViewHidden();
            }

            this.searchLeftLayout.addView(this.topBackButton);
            this.webView.requestFocus();
            this.refreshButton.setVisibility(View.VISIBLE);
            this.cancelButton.setVisibility(View.INVISIBLE);
            LogUtil.hideSoftInput(this.activity, this.searchEditText);
        }
    }

    /**
     * Copies the WebView history state onto the forward and back buttons.
     */
    final void updateNavButtons() {
        this.goButton.setEnabled(this.webView.canGoForward());

        LogUtil.log("BrowserWebView", "mWebView.canGoBack():" + this.webView.canGoBack());
        if(this.webView.canGoBack()) {
            this.backButton.setEnabled(true);
        } else {
            this.backButton.setEnabled(false);
        }

    }

    /**
     * Always passes the current list to the sniffer panel, but shows the panel only when the list
     * holds at least one item.
     */
    private void onSnifferSuccess() {
        LogUtil.log("BrowserWebView", "onSnifferSuccess()");
        this.sniffer.setItems(this.sniffedItems);
        if(this.sniffedItems != null && this.sniffedItems.size() != 0) {
            this.sniffer.show();
        }

    }

    /**
     * WebView.onResume is looked up and called by reflection. If the method is missing or fails,
     * the exception is swallowed and nothing else happens.
     */
    public void onResume() {
        if(this.webView != null) {
            try {
                Method method = WebView.class.getMethod("onResume", new Class[0]);
                method.invoke(this.webView, new Object[0]);
            } catch (NoSuchMethodException e) {
                ;
            } catch (IllegalAccessException e) {
                ;
            } catch (InvocationTargetException e) {
                ;
            }
        }

    }

    /**
     * State 1 shows the page and hides the error view, and state 2 does the opposite. Any other
     * value changes nothing.
     */
    public void setViewState(int state) {
        switch(state) {
            case 1:
                this.errorView.setVisibility(View.INVISIBLE);
                this.webView.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.errorView.setVisibility(View.VISIBLE);
                if(this.webView != null) {
                    this.webView.setVisibility(View.INVISIBLE);
                }
        }

    }

    /**
     * Stores jumpFromWhichActivity from the bundle and forwards the whole bundle through the
     * bridge handler. Source 1 sends message 6 and source 2 sends 7; source 3 or any other value,
     * including a missing key read as 0, sends 9. A null bundle does nothing.
     */
    public void handleJumpBundle(Bundle data) {
        if(data != null) {
            this.jumpSource = data.getInt("jumpFromWhichActivity");
            Message msg;
            switch(this.jumpSource) {
                case 1:
                    msg = this.handler.obtainMessage(6);
                    break;
                case 2:
                    msg = this.handler.obtainMessage(7);
                    break;
                case 3:
                    msg = this.handler.obtainMessage(9);
                    break;
                default:
                    msg = this.handler.obtainMessage(9);
            }

            msg.setData(data);
            msg.sendToTarget();
        }

    }

    public void setCallback(BrowserCallback callback) {
        this.callback = callback;
    }

    public void setListener(BrowserListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored while the autocomplete overlay is open, so the text being typed there is not
     * overwritten.
     */
    public void setSearchText(String url) {
        if(null == this.completeView) {
            this.searchEditText.setText(url);
        }

    }

    /**
     * Unlike loadUrl, this adds no scheme, needs a non-null url, and reloads a non-blank address
     * even when it equals lastLoadedUrl. The sniffer panel is hidden whenever a page is actually
     * loaded.
     */
    public void loadUrlWithTitle(String url, String title) {
        this.sniffer.setItems(this.sniffedItems);
        this.pageTitle = title;
        if(url.contains("about:blank")) {
            if(this.lastLoadedUrl == null || !this.lastLoadedUrl.equals(url)) {
                this.webView.loadUrl(url);
                this.lastLoadedUrl = url;
                this.sniffer.hide();
            }
        } else {
            if(url.equals("http://m.portal.example/")) {
                url = url + "phone/";
            } else if(url.equals("http://m.joy.cn/")) {
                url = "http://m.joy.cn/pps/s.py?pg=p&gd=90";
            } else if(url.contains("http://weixin.qq.com/r") || url.equals("http://weixin.qq.com/d") || url.equals("http://weixin.qq.com/cgi-bin/download302?check=false&uin=&stype=&promote=1003799&fr=&url=android16sms")) {
                url = "http://dldir1.qq.com/foxmail/weixin42androidd.apk";
            }

            this.webView.loadUrl(url);
            this.lastLoadedUrl = url;
            this.sniffer.hide();
            this.webView.setOnTouchListener(new TitledUrlTouchListener(this));
        }

    }

    /**
     * Replaces sniffedItems with items, shows the panel, then loads the page through loadUrl. When
     * url is null the first item's pageUrl is used, so items must then be non-empty. When items is
     * null the list is left unchanged, and a null url then loads nothing.
     */
    public void loadSniffedItems(String url, ArrayList items) {
        if(items != null) {
            this.sniffedItems.clear();
            this.sniffedItems.addAll(items);
            this.sniffer.setItems(this.sniffedItems);
            if(url == null) {
                url = ((DownData)this.sniffedItems.get(0)).pageUrl;
            }

            LogUtil.log("BrowserWebView", url);
            this.onSnifferSuccess();
        }

        this.loadUrl(url, NewBtBrowserActivity.getPageTitle(url));
    }

    /**
     * Works like loadSniffedItems, but also gives reporter to the sniffer panel and does not log
     * the URL.
     */
    public void loadSniffedItemsWith(String url, ArrayList items, SnifferReportInfo reporter) {
        if(items != null) {
            this.sniffedItems.clear();
            this.sniffedItems.addAll(items);
            this.sniffer.setItems(this.sniffedItems);
            this.sniffer.setReport(reporter);
            if(url == null) {
                url = ((DownData)this.sniffedItems.get(0)).pageUrl;
            }

            this.onSnifferSuccess();
        }

        this.loadUrl(url, NewBtBrowserActivity.getPageTitle(url));
    }

    public void setAddButtonEnabled(boolean flag) {
        this.addButton.setEnabled(flag);
    }

    /**
     * WebView.onPause is called by reflection in the same way as onResume, and any lookup or call
     * failure is ignored.
     */
    public void onPause() {
        if(this.webView != null) {
            try {
                Method method = WebView.class.getMethod("onPause", new Class[0]);
                method.invoke(this.webView, new Object[0]);
            } catch (NoSuchMethodException e) {
                ;
            } catch (IllegalAccessException e) {
                ;
            } catch (InvocationTargetException e) {
                ;
            }
        }

    }

    /**
     * Switches back to the page view. If the WebView has a current URL it reloads; if not, it
     * loads lastLoadedUrl with pageTitle again through loadUrlWithTitle.
     */
    public void refresh() {
        this.setViewState(1);
        if(this.webView.getUrl() != null) {
            if(this.lastLoadedUrl.contains(this.webView.getUrl())) {
                this.webView.reload();
            } else {
                this.webView.reload();
            }
        } else {
            this.loadUrlWithTitle(this.lastLoadedUrl, this.pageTitle);
        }

    }

    /**
     * Shown only while the overlay is closed, because showSearchView hides this text.
     */
    public void showPackageNumber() {
        if(this.completeView == null) {
            this.packageNumberText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Marks the view closed, clears history and cache, closes any full-screen custom view and
     * drops the chrome client. After this, isCustomViewShowing returns false.
     */
    public void destroy() {
        this.isClosed = true;
        this.webView.clearHistory();
        this.webView.clearCache(true);

        if(this.isCustomViewShowing()) {
            this.hideCustomView();
        }

        this.chromeClient = null;
        this.webView.setWebChromeClient(null);
    }

    public boolean canGoBack() {
        return this.webView.canGoBack();
    }

    /**
     * Returns true when the press was handled here. Returns false when no history is left, and
     * sets isClosed in that case. An open custom view is closed first; otherwise the sniffer panel
     * is hidden and the WebView goes back.
     */
    @SuppressWarnings("deprecation")
	public boolean onBackPressed() {
        boolean b = true;
        if(this.isCustomViewShowing()) {
            this.hideCustomView();
        } else {
            this.sniffer.hide();
            WebBackForwardList list = this.webView.copyBackForwardList();
            // When the current entry is the second one and the first is empty or the blank page,
            // the press is consumed without going back, so that blank first entry is never
            // returned to.
            if(list.getSize() != 0 && list.getCurrentIndex() == 1) {
                String prePageUrl = list.getItemAtIndex(0).getUrl();
                if(TextUtils.isEmpty(prePageUrl) || prePageUrl.contains("about_blank") || prePageUrl.contains("about:blank")) {
                    return b;
                }
            }

            if(this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                this.isClosed = true;
                b = false;
            }
        }

        return b;
    }

    /**
     * Returns false once destroy has cleared chromeClient.
     */
    public boolean isCustomViewShowing() {
        return this.chromeClient != null?this.chromeClient.isShowingCustomView():false;
    }

    /**
     * Calls the chrome client directly, so chromeClient must be non-null; the callers in this
     * class check isCustomViewShowing first.
     */
    public void hideCustomView() {
        this.chromeClient.onHideCustomView();
    }

    public void resetJumpSource() {
        this.jumpSource = 0;
    }

    public String getUrl() {
        return this.webView.getUrl();
    }
}
