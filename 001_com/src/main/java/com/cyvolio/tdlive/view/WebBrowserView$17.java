package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.sdk.UserManager;

class WebBrowserView$17 extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  WebBrowserView$17(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    return UserManager.getInstance().getSessionId();
  }
}
