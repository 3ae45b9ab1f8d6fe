package com.cyvolio.tdlive.view;

import android.webkit.WebView;

class WebBrowserView$23$1
  implements Runnable
{
  final WebBrowserView$23 parent;
  final WebView webView;

  WebBrowserView$23$1(WebBrowserView$23 parent, WebView webView)
  {
    this.parent = parent;
    this.webView = webView;
  }

  @Override
  public void run()
  {
    this.webView.goBack();
    this.webView.loadUrl("about:blank");
  }
}
