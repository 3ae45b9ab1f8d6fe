/*
 * A LinearLayout that inflates a WebView plus an error view with a retry button, sets up the
 * WebView in the constructor, and exposes page loading, refresh, back handling and teardown. Setup
 * replaces the user agent with a "Thunder."-prefixed one, registers a JsInterface under the name
 * "share", applies the settings and attaches listeners that are built with this view. Bundles
 * passed to processDownloadListBundle and processPageDownloadList become DownData lists for the
 * OpenWindowListener. Package-visible fields such as currentUrl, closing and backHandled are state
 * shared with those helpers, and the constructor needs a BaseActivity as its context.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.JsInterface;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.JsCallback;
import com.cyvolio.downloadprovider.util.JsCallbackBridge;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class ThunderWebView extends LinearLayout
{
  boolean isBusy = false;
  /**
   * Last URL that loadPage sent to the WebView, after any rewrite; refresh loads it again when the
   * WebView reports no URL.
   */
  String currentUrl = "";
  OpenWindowListener openWindowListener;
  PageListener pageListener;
  BaseActivity activity;
  String fallbackUrl = "";
  boolean enabled = true;
  /**
   * Reset to false at the end of initView, and set to true by destroyWebView and by handleBack
   * when there is no history left.
   */
  boolean closing = false;
  /**
   * callPageBack clears this before it calls the page and returns whatever value it holds after
   * the wait.
   */
  boolean backHandled = false;
  private LinearLayout errorView;
  private Button refreshButton;
  private ThunderWebViewClient webViewClient;
  private ThunderChromeClient chromeClient;
  private String tabName = "app";
  private int recommendType = 0;
  String title;
  public WebView webView;
  /**
   * Field initializers run before the constructor body, so the bridge already exists when
   * initWebView passes it to JsInterface.
   */
  private JsCallback messageCallback = new ThunderJsCallback(this);
  private JsCallbackBridge messageHandler = new JsCallbackBridge(this.messageCallback);

  public ThunderWebView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Any context that is not a BaseActivity throws ClassCastException here.
    this.activity = ((BaseActivity)context);
    initView(context);
  }

  private void initView(Context context)
  {
    // Inflating with this as the root attaches the layout to this view, so the findViewById calls
    // below search its children.
    View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.thunder_webview, this);
    this.webView = ((WebView)view.findViewById(R.id.browser_web_webView));
    this.webView.setFocusableInTouchMode(true);
    this.errorView = ((LinearLayout)view.findViewById(R.id.browser_web_errorView));
    this.refreshButton = ((Button)view.findViewById(R.id.browser_error_refresh_btn));

    this.refreshButton.setOnClickListener(new RetryClickListener(this));

    initWebView();
    this.closing = false;
  }

  /**
   * A null bundle leaves both values unchanged. A missing or empty "tab" becomes "app", and
   * "isRecommend" is parsed as an int: "1" gives 1, while null or "abc" makes parseInt throw and
   * gives 0.
   */
  private void setClickInfo(Bundle bundle) {
    if (bundle != null)
    {
      String tab = bundle.getString("tab");
      if (TextUtils.isEmpty(tab))
        this.tabName = "app";
      else
        this.tabName = tab;
      String recommend = bundle.getString("isRecommend");
      try
      {
        this.recommendType = Integer.parseInt(recommend);
      }
      catch (Exception e)
      {
        this.recommendType = 0;
      }

      LogUtil.log("ThunderWebView", "setClickMessage " + this.tabName + " " + this.recommendType);
    }
  }

  // Lets the helper classes of this package apply the click info.
  static void applyClickInfo(ThunderWebView view, Bundle bundle)
  {
    view.setClickInfo(bundle);
  }

  /**
   * Needs url and six of the lists; the gcid and update-time lists are optional. Every list is
   * read at the fileNames position, so each one present must have at least as many entries as
   * fileNames.
   */
  final void processDownloadListBundle(Bundle bundle)
  {
    String url = bundle.getString("url");
    String isCollection = bundle.getString("isCollection");
    ArrayList fileNames = bundle.getStringArrayList("fileNameList");
    ArrayList cids = bundle.getStringArrayList("fileCidList");
    ArrayList gcids = bundle.getStringArrayList("fileGcidList");
    ArrayList sizes = bundle.getStringArrayList("fileSizeList");
    ArrayList formats = bundle.getStringArrayList("fileFormatList");
    ArrayList captions = bundle.getStringArrayList("fileCaptionList");
    ArrayList hotCounts = bundle.getStringArrayList("fileHotList");
    ArrayList updateTimes = bundle.getStringArrayList("updateTimeList");
    String message = "processOpenWindowWithDownloadListInfo:" + url + " " + fileNames + " " + cids + " " + sizes + " " + formats + " " + captions + " " + hotCounts;
    LogUtil.log("ThunderWebView", message);
    if ((url != null) && (fileNames != null) && (cids != null) && (sizes != null) && (formats != null) && (captions != null) && (hotCounts != null))
    {
      ArrayList downDataList = new ArrayList();
      for (int i = 0; i < fileNames.size(); i++)
      {
        DownData downData = new DownData((String)fileNames.get(i), (String)cids.get(i), gcids != null ? (String)gcids.get(i) : null, LogUtil.parseSize((String)sizes.get(i)), (String)formats.get(i), (String)captions.get(i), LogUtil.parseCount((String)hotCounts.get(i)), 0);
        if (updateTimes != null)
          downData.updateTime = LogUtil.parseTime((String)updateTimes.get(i));
        // Only the exact string "true" marks an item as a collection; null or "TRUE" gives false.
        downData.isCollection = "true".equals(isCollection);
        downDataList.add(downData);
      }
      if (this.openWindowListener != null)
        this.openWindowListener.onOpenDownloadList(url, downDataList);
    }
    else
    {
      // The listener is not called when a required value is missing; only this short toast
      // appears.
      LogUtil.showToast(this.activity, "数据为空", 0);
    }
  }

  /**
   * Only fileNames is required. Each other list sets its field only when present, and nothing
   * happens when fileNames is null. pageUrl is copied into every item and may be null.
   */
  final void processPageDownloadList(Bundle bundle)
  {
    String pageUrl = bundle.getString("pageUrl");
    ArrayList fileNames = bundle.getStringArrayList("fileNameList");
    ArrayList cids = bundle.getStringArrayList("cidList");
    ArrayList gcids = bundle.getStringArrayList("gcidList");
    ArrayList sizes = bundle.getStringArrayList("fileSizeList");
    ArrayList formats = bundle.getStringArrayList("fileFormatList");
    ArrayList downloadUrls = bundle.getStringArrayList("downloadUrlList");
    ArrayList downloadCounts = bundle.getStringArrayList("downloadCountList");
    ArrayList updateTimes = bundle.getStringArrayList("updateTimeList");
    if (fileNames != null)
    {
      ArrayList downDataList = new ArrayList();
      for (int i = 0; i < fileNames.size(); i++)
      {
        DownData downData = new DownData();
        downData.fileName = ((String)fileNames.get(i));
        downData.pageUrl = pageUrl;
        if (cids != null)
          downData.cid = ((String)cids.get(i));
        if (gcids != null)
          downData.gcid = ((String)gcids.get(i));
        if (sizes != null)
          downData.fileSize = LogUtil.parseSize((String)sizes.get(i));
        if (formats != null)
          downData.fileFormat = ((String)formats.get(i));
        if (downloadUrls != null)
          downData.downloadUrl = ((String)downloadUrls.get(i));
        if (downloadCounts != null)
          downData.downloadCount = LogUtil.parseCount((String)downloadCounts.get(i));
        if (updateTimes != null)
          downData.updateTime = LogUtil.parseTime((String)updateTimes.get(i));
        downDataList.add(downData);
      }
      if (this.openWindowListener != null)
        this.openWindowListener.onOpenPageDownloadList(pageUrl, downDataList);
    }
  }

  private void initWebView()
  {
    this.chromeClient = new ThunderChromeClient(this);
    this.webViewClient = new ThunderWebViewClient(this);
    this.webView.setWebChromeClient(this.chromeClient);
    this.webView.setWebViewClient(this.webViewClient);
    this.webView.requestFocus();
    String userAgent = this.webView.getSettings().getUserAgentString();
    LogUtil.log("ThunderWebView", "" + userAgent);
    // A user agent "Mozilla/5.0 ..." becomes "Thunder.Mozilla/5.0 ...".
    this.webView.getSettings().setUserAgentString("Thunder." + userAgent);
    String newUserAgent = this.webView.getSettings().getUserAgentString();
    LogUtil.log("ThunderWebView", "" + newUserAgent);
    LogUtil.log("ThunderWebView", "add js interface, name space isshare");
    JsInterface jsInterface;
    // With no clientInfo, the interface gets a null client id.
    if (this.activity.clientInfo != null)
      jsInterface = new JsInterface(this.messageHandler, this.activity.clientInfo.getClientId(), this.activity.getString(R.string.version));
    else
      jsInterface = new JsInterface(this.messageHandler, null, this.activity.getString(R.string.version));
    jsInterface.setOnTurnBackCallback(new TurnBackCallback(this));
    // On API levels below 17 the interface is never added, so pages there cannot reach "share".
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
      this.webView.addJavascriptInterface(jsInterface, "share");
    WebSettings webSettings = this.webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setPluginState(WebSettings.PluginState.ON);
    webSettings.setPluginsEnabled(true);
    webSettings.setSupportZoom(false);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO)
      webSettings.setUseWideViewPort(false);
    else
      webSettings.setUseWideViewPort(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);
    webSettings.setCacheMode(-1);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setBlockNetworkImage(false);
    webSettings.setAppCacheEnabled(true);
    this.webView.setScrollBarStyle(33554432);
    this.webView.setDownloadListener(new WebViewDownloadListener(this));
    // For any URL that loadPage loads other than about:blank, this touch listener is replaced by a
    // PageTouchListener.
    this.webView.setOnTouchListener(new WebViewTouchListener(this));
    this.webView.setOnLongClickListener(new WebViewLongClickListener(this));
    this.webView.setHorizontalScrollBarEnabled(false);
  }

  public String getTab()
  {
    return this.tabName;
  }

  /**
   * Invokes WebView.onPause through reflection. A failure to find, access or run it is ignored, so
   * on failure the call does nothing.
   */
  public void pauseWebView()
  {
    if (this.webView != null)
      try
      {
        WebView.class.getMethod("onPause", new Class[0]).invoke(this.webView, new Object[0]);
      }
      catch (NoSuchMethodException e)
      {
      }
      catch (IllegalAccessException e)
      {
      }
      catch (InvocationTargetException e)
      {
      }
  }

  /**
   * fallback is always stored. A URL containing about:blank is loaded only if it differs from
   * currentUrl, which starts as "". Any other URL is loaded every time, even when it repeats.
   */
  public void loadPage(String url, String fallback)
  {
    this.fallbackUrl = fallback;
    if (url.contains("about:blank"))
    {
      if ((this.currentUrl == null) || (!this.currentUrl.equals(url)))
      {
        this.webView.loadUrl(url);
        this.currentUrl = url;
      }
    }
    else
    {
      // Some start pages are swapped for their mobile or direct-download targets.
      if (url.equals("http://m.portal.example/"))
        url = url + "phone/";
      else if (url.equals("http://m.video.example/"))
        url = "http://m.video.example/pps/s.py?pg=p&gd=90";
      else if ((url.contains("http://weixin.qq.com/r")) || (url.equals("http://weixin.qq.com/d")) || (url.equals("http://weixin.qq.com/cgi-bin/download302?check=false&uin=&stype=&promote=1003799&fr=&url=android16sms")))
        url = "http://dldir1.qq.com/foxmail/weixin42androidd.apk";
      this.webView.loadUrl(url);
      this.currentUrl = url;
      this.webView.setOnTouchListener(new PageTouchListener(this));
    }
  }

  /**
   * State 1 shows the page and hides the error view. If the WebView has no URL yet, the page goes
   * through loadPage again with the stored URL and fallback.
   */
  public void refresh()
  {
    setViewState(1);
    if (this.webView.getUrl() != null)
      if (this.currentUrl.contains(this.webView.getUrl()))
        this.webView.reload();
      else
        this.webView.reload();
    else
      loadPage(this.currentUrl, this.fallbackUrl);
  }

  /**
   * The custom view is hidden while chromeClient is still set, because hideCustomView dereferences
   * it. Once it is nulled, isCustomViewShowing returns false.
   */
  public void destroyWebView()
  {
    this.closing = true;
    this.webView.clearHistory();
    this.webView.clearCache(true);
    if (isCustomViewShowing())
      hideCustomView();
    this.chromeClient = null;
    this.webView.setWebChromeClient(null);
  }

  public boolean canGoBack()
  {
    return this.webView.canGoBack();
  }

  public int getRecommendType()
  {
    return this.recommendType;
  }

  /**
   * Returns true when the press was consumed here and false when the caller should close the view.
   */
  public boolean handleBack()
  {
    boolean handled = true;
    if (isCustomViewShowing())
    {
      hideCustomView();
      handled = true;
    }
    else
    {
      WebBackForwardList history = this.webView.copyBackForwardList();
      // Example: history [about:blank, page] at index 1 returns true without navigating, so the
      // blank start entry is never shown again.
      if ((history.getSize() != 0) && (history.getCurrentIndex() == 1))
      {
        String firstUrl = history.getItemAtIndex(0).getUrl();
        if ((TextUtils.isEmpty(firstUrl)) || (firstUrl.contains("about_blank")) || (firstUrl.contains("about:blank")))
          return handled;
      }
      // With no history left, closing is set and false is returned.
      if (!this.webView.canGoBack())
      {
        this.closing = true;
        handled = false;
      }
      else
      {
        this.webView.goBack();
      }
    }
    return handled;
  }

  public boolean isCustomViewShowing()
  {
    return this.chromeClient != null ? this.chromeClient.isCustomViewShowing() : false;
  }

  /**
   * chromeClient must be non-null; callers check isCustomViewShowing first.
   */
  public void hideCustomView()
  {
    this.chromeClient.onHideCustomView();
  }

  /**
   * Runs the page's onTurnBack() and returns true only if backHandled became true during the wait.
   * Clearing it first keeps a stale true from an earlier call out of the result.
   */
  public boolean callPageBack()
  {
    this.backHandled = false;
    this.webView.loadUrl("javascript:onTurnBack()");
    // Give the page's onTurnBack() time to report whether it handled the back press.
    try
    {
      Thread.sleep(300L);
    }
    catch (InterruptedException e)
    {
    }
    LogUtil.log("ThunderWebView", "callPageBack mHandledBack=" + this.backHandled);
    return this.backHandled;
  }

  public void clearPage()
  {
    this.webView.clearView();
  }

  public void setOpenWindowListener(OpenWindowListener listener)
  {
    this.openWindowListener = listener;
  }

  public void setPageListener(PageListener listener)
  {
    this.pageListener = listener;
  }

  /**
   * State 1 shows the page and state 2 the error view; 0 and any other value change nothing.
   */
  public void setViewState(int state)
  {
    switch (state)
    {
    case 0:
    default:
      break;
    case 1:
      this.errorView.setVisibility(View.INVISIBLE);
      this.webView.setVisibility(View.VISIBLE);
      break;
    case 2:
      this.errorView.setVisibility(View.VISIBLE);
      if (this.webView == null)
        break;
      this.webView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Reads the WebView's own URL, which can differ from currentUrl once the page has navigated.
   */
  public String getPageUrl()
  {
    return this.webView.getUrl();
  }
}
