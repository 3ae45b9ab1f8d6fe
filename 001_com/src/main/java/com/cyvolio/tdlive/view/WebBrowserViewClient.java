package com.cyvolio.tdlive.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvolio.tdlive.activity.DispatcherActivity;
import com.cyvolio.tdlive.sdk.XLLiveSDK;
import com.cyvolio.tdlive.util.ContextChecker;

class WebBrowserViewClient extends WebViewClient
{
  final WebBrowserView browserView;

  WebBrowserViewClient(WebBrowserView browserView)
  {
    this.browserView = browserView;
  }

  @Override
  public void onPageFinished(WebView view, String url)
  {
    // The title is copied only when the network is reachable; otherwise it is left unchanged.
    if (ContextChecker.isNetworkAvailable(this.browserView.getContext()))
      this.browserView.setTitle(this.browserView.mWebView.getTitle());
    if (this.browserView.pageLoadListener != null)
      this.browserView.pageLoadListener.onPageFinished(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    if (this.browserView.pageLoadListener != null)
      this.browserView.pageLoadListener.onPageStarted(view, url, favicon);
    if ((this.browserView.mErrorView != null) && (this.browserView.mErrorView.getVisibility() == View.VISIBLE))
      this.browserView.mErrorView.setVisibility(View.GONE);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // The error view is updated before pageLoadListener hears of the error.
    showErrorView(view, failingUrl);
    if (this.browserView.pageLoadListener != null)
      this.browserView.pageLoadListener.onReceivedError(view, failingUrl);
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
  {
    // WebViewClient's default for this overload forwards main-frame errors to the four-argument
    // version above, so calling super keeps the error view working for them.
    super.onReceivedError(view, request, error);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Returning true stops the WebView from loading the URL itself: an empty URL is dropped and a
    // custom-scheme link is dispatched, while any other URL loads normally.
    return (TextUtils.isEmpty(url)) || (handleCustomScheme(url));
  }

  // Hands tdlive:// and xllive:// links to DispatcherActivity; true for any such link.
  private boolean handleCustomScheme(String url)
  {
    if ((!url.startsWith("tdlive://")) && (!url.startsWith("xllive://")))
      return false;
    try
    {
      // The "platformapi" host goes to dispatchUri with the parsed Uri and any other host to
      // dispatchUrl with the raw string; a dispatch exception is swallowed and the link still
      // counts as handled.
      Uri uri = Uri.parse(url);
      if ("platformapi".equals(uri.getHost()))
        DispatcherActivity.dispatchUri(this.browserView.getContext(), uri, 0);
      else
        DispatcherActivity.dispatchUrl(this.browserView.getContext(), url, 0);
    }
    catch (Exception ignored)
    {
    }
    return true;
  }

  private void showErrorView(WebView view, String url)
  {
    // The check itself dispatches the custom-scheme link as a side effect, and the back step is
    // posted so it runs after this callback returns.
    if (handleCustomScheme(url))
      view.post(new SchemeGoBackRunnable(this, view));
    else if (this.browserView.mErrorView != null)
    {
      // Type 1 is used while the network is reachable and type 2 when it is not.
      if (ContextChecker.isNetworkAvailable(this.browserView.getContext()))
        XLLiveSDK.getInstance(this.browserView.getContext()).setErrorViewType(this.browserView.getContext(), this.browserView.mErrorView, 1);
      else
        XLLiveSDK.getInstance(this.browserView.getContext()).setErrorViewType(this.browserView.getContext(), this.browserView.mErrorView, 2);
      this.browserView.mErrorView.setVisibility(View.VISIBLE);
    }
  }
}
