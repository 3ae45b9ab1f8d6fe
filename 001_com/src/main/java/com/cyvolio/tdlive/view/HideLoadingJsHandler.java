/*
 * Lets the page close the view's loading dialog; args and callback are not read, and null is
 * returned.
 */
package com.cyvolio.tdlive.view;

class HideLoadingJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  HideLoadingJsHandler(WebBrowserView browserView)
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
