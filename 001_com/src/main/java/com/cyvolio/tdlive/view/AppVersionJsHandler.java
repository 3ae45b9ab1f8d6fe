/*
 * Answers the page's app-version request by returning AppInfo's version string straight from
 * invoke, not through a later callJS reply.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.AppInfo;

class AppVersionJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  AppVersionJsHandler(WebBrowserView browserView)
  {
    // JsActionHandler is an inner class of WebBrowserView, so its constructor needs this qualified
    // enclosing instance.
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    return AppInfo.getAppVersion(this.browserView.getContext());
  }
}
