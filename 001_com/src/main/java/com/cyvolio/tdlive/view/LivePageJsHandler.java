/*
 * Lets the page open the SDK's live page, using the view's context both to get the XLLiveSDK
 * instance and to show the page.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.sdk.XLLiveSDK;

class LivePageJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  LivePageJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    XLLiveSDK.getInstance(this.browserView.getContext()).showLivePage(this.browserView.getContext());
    return null;
  }
}
