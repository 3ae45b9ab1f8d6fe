/*
 * An Activity that shows a login page in a WebView. onCreate picks the title and login type from
 * the "what" intent extra, then builds the views, configures the WebView and loads a URL built
 * from an entry of UnionLoginInfoParser's list. It also registers with LoginManager. The loading
 * indicator is paired with messages to loadHandler, and the retry button reloads the stored login
 * URL. onDestroy clears the WebView, drops pending handler messages and unregisters the listener.
 */
package com.cyvolio.downloadprovider.app;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.net.UnionLoginInfo;
import com.cyvolio.downloadprovider.member.login.net.UnionLoginInfoParser;
import com.cyvolio.downloadprovider.util.JsCallback;
import com.cyvolio.downloadprovider.util.JsCallbackBridge;
import com.cyvolio.downloadprovider.util.dialog.ScanMessageDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UnionLoginActvity extends BaseActivity
{
  int titleResId;
  int loginType = 0;
  boolean active = true;
  ImageView loadingView;
  TextView titleView;
  WebView webView;
  AnimationDrawable loadingAnimation;
  private String loginUrl = null;
  private ScanMessageDialog dialog;
  private RelativeLayout errorLayout;
  private Button refreshButton;
  private JsCallback messageCallback = new LoginMessageCallback(this);
  Handler messageHandler = new JsCallbackBridge(this.messageCallback);
  private JsCallback loadCallback = new LoadMessageCallback(this);
  private Handler loadHandler = new JsCallbackBridge(this.loadCallback);
  private LoginStateListener loginListener = new LoginStateListener(this);

  /**
   * The result is the entry's mUrl, then "&", the redirect key and "=", followed by the redirect
   * URL with t=5, the version, the client id and m=1, encoded as one value. In that value ":"
   * becomes "%3A", "?" becomes "%3F" and "&" becomes "%26".
   */
  private String buildLoginUrl(int index)
  {
    UnionLoginInfo loginItem = UnionLoginInfoParser.mUnionLoginInfoList.get(index);
    StringBuffer buffer = new StringBuffer();
    buffer.append(loginItem.mUrl).append("&");
    buffer.append(loginItem.mRedirect_key).append("=");
    String prefix = buffer.toString();
    // The buffer is emptied and reused for the redirect part after the prefix has been saved.
    buffer.delete(0, buffer.length());
    buffer.append(loginItem.mRedirect_url).append("?");
    buffer.append("t=").append("5").append("&");
    buffer.append("v=").append(getResources().getString(R.string.version)).append("&");
    // clientInfo must be non-null here, or this throws.
    buffer.append("p=").append(this.clientInfo.getClientId()).append("&");
    buffer.append("m=").append("1");
    String s = buffer.toString();
    try
    {
      String encode = URLEncoder.encode(s, "utf-8");
      s = encode;
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    // Stored so that reloadPage can load the same URL again.
    this.loginUrl = (prefix + s);
    return this.loginUrl;
  }

  /**
   * Returns the list index for buildLoginUrl. A value of 1 falls out of the switch to the lines
   * below it, giving index 1 and loginType 1. A value of 0 gives index 0 and loginType 0, and 2 or
   * any unknown value gives index 0 and loginType 2.
   */
  private int applyLoginType()
  {
    switch (getIntent().getIntExtra("what", 0))
    {
    case 2:
    default:
      this.titleResId = R.string.union_login_default;
      this.loginType = 2;
      return 0;
    case 0:
      this.titleResId = R.string.union_login_sina;
      this.loginType = 0;
      return 0;
    case 1:
    }
    this.titleResId = R.string.union_login_renren;
    this.loginType = 1;
    return 1;
  }

  /**
   * Unlike ThunderWebView.setViewState, 0 shows the page and 1 the error view here.
   */
  final void setViewState(int state)
  {
    switch (state)
    {
    default:
      break;
    case 0:
      this.errorLayout.setVisibility(View.INVISIBLE);
      this.webView.setVisibility(View.VISIBLE);
      break;
    case 1:
      this.errorLayout.setVisibility(View.VISIBLE);
      this.webView.setVisibility(View.INVISIBLE);
    }
  }

  private void configureWebView()
  {
    this.webView.setWebViewClient(new LoginWebViewClient(this));
    this.webView.setWebChromeClient(new LoginWebChromeClient(this));
    this.webView.setScrollBarStyle(33554432);
    WebSettings webSettings = this.webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSupportZoom(false);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setPluginState(WebSettings.PluginState.ON);
    webSettings.setPluginsEnabled(true);
    webSettings.setCacheMode(2);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setBlockNetworkImage(false);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);
  }

  /**
   * Uses titleResId, so applyLoginType must run first. The loading image's background must be an
   * AnimationDrawable, or the cast throws.
   */
  private void initViews() {
    setContentView(R.layout.union_login);
    this.webView = ((WebView)findViewById(R.id.union_login_webview));
    this.titleView = ((TextView)findViewById(R.id.titlebar_title));
    this.titleView.setText(this.titleResId);
    TextView backView = (TextView)findViewById(R.id.titlebar_left);
    this.loadingView = ((ImageView)findViewById(R.id.union_login_loading));
    this.errorLayout = ((RelativeLayout)findViewById(R.id.browser_index_errorlayout));
    this.refreshButton = ((Button)findViewById(R.id.browser_index_refresh_btn));
    this.loadingAnimation = ((AnimationDrawable)this.loadingView.getBackground());
    backView.setOnClickListener(new TitleBackListener(this));
    this.refreshButton.setOnClickListener(new LoginRetryClickListener(this));
  }

  /**
   * Message 0 to loadHandler goes with showing the indicator and message 1 with hiding it;
   * onDestroy removes both kinds.
   */
  final void showLoading()
  {
    this.loadHandler.sendEmptyMessage(0);
    this.loadingView.setVisibility(View.VISIBLE);
  }

  final void hideLoading()
  {
    this.loadHandler.sendEmptyMessage(1);
    this.loadingView.setVisibility(View.GONE);
  }

  /**
   * Any earlier dialog is dismissed first, so only one is held at a time.
   */
  final void showAlreadyLoggedInDialog()
  {
    dismissDialog();
    this.dialog = new ScanMessageDialog(this);
    this.dialog.setMessage("您的帐号已登录成功，重新登录请先退出登录");
    this.dialog.setConfirmText("我知道了");
    this.dialog.setOnConfirmListener(new DialogConfirmListener(this));
    this.dialog.setOnDismissListener(new DialogDismissListener(this));
    this.dialog.show();
  }

  /**
   * If dismiss throws, the trace is printed and the reference is kept.
   */
  final void dismissDialog() {
    if (this.dialog != null)
      try
      {
        if (this.dialog.isShowing())
          this.dialog.dismiss();
        this.dialog = null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
  }

  /**
   * When no login URL has been built, only the view state and the loading indicator change.
   */
  public void reloadPage()
  {
    setViewState(0);
    if (this.loginUrl != null) {
      this.webView.loadUrl(this.loginUrl);
    }
    showLoading();
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // The title resource set here is needed by initViews, and the returned index selects the login
    // entry.
    int index = applyLoginType();
    initViews();
    configureWebView();
    this.webView.loadUrl(buildLoginUrl(index));
    this.active = true;
    LoginManager.getInstance().addListener(this.loginListener);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.webView.clearCache(false);
    this.webView.clearHistory();
    // Removing pending messages keeps queued show or hide work from running after destruction.
    this.loadHandler.removeMessages(0);
    this.loadHandler.removeMessages(1);
    this.messageHandler.removeMessages(0);
    LoginManager.getInstance().removeLoginListener(this.loginListener);
    this.active = false;
  }
}
