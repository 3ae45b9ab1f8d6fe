package com.cyvolio.tdlive.view;

class WebBrowserView$11 extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  WebBrowserView$11(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    this.browserView.hideLoadingDialog();
    return null;
  }
}
