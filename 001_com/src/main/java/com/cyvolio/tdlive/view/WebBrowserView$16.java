package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.AppInfo;

class WebBrowserView$16 extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  WebBrowserView$16(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    return AppInfo.getAppChannel(this.browserView.getContext());
  }
}
