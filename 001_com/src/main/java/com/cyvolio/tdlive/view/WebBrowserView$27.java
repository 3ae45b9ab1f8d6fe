package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.util.BroadcastHelper;

class WebBrowserView$27 extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  WebBrowserView$27(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    BroadcastHelper.getInstance(this.browserView.getContext()).sendBroadcast("com.cyvolio.tdlive.FOLLOW_STATE_CHANGED", null);
    return null;
  }
}
