/*
 * Steps the WebView back and then loads about:blank; WebBrowserViewClient posts it when a failed
 * URL had a custom scheme that was dispatched elsewhere.
 */
package com.cyvolio.tdlive.view;

import android.webkit.WebView;

class SchemeGoBackRunnable
  implements Runnable
{
  final WebBrowserViewClient parent;
  final WebView webView;

  SchemeGoBackRunnable(WebBrowserViewClient parent, WebView webView)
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
