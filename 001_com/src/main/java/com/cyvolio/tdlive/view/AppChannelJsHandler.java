package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.AppInfo;

class AppChannelJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  AppChannelJsHandler(WebBrowserView browserView)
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
