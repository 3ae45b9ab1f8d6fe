/*
 * Returns UserManager's current session id directly as the invoke result; args and callback are
 * not read.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.sdk.UserManager;

class SessionIdJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  SessionIdJsHandler(WebBrowserView browserView)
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
