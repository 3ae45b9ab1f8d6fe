/*
 * Handles taps on the error view's reload control: when the network is reachable it hides the
 * error view and reloads the WebView, and otherwise the tap does nothing and the error view stays
 * up.
 */
package com.cyvolio.tdlive.view;

import android.view.View;

import com.cyvolio.tdlive.util.ContextChecker;

class ErrorViewReloadClickListener
  implements View.OnClickListener
{
  final WebBrowserView browserView;

  ErrorViewReloadClickListener(WebBrowserView browserView)
  {
    this.browserView = browserView;
  }

  @Override
  public void onClick(View view)
  {
    if (ContextChecker.isNetworkAvailable(this.browserView.getContext()))
    {
      this.browserView.mErrorView.setVisibility(View.GONE);
      this.browserView.mWebView.reload();
    }
  }
}
