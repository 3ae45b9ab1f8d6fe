/*
 * Starts a login from the page and hands the page's callback name to WebLoginResultCallback, which
 * reports the outcome back to the page.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;

import com.cyvolio.tdlive.sdk.UserManager;

class LoginJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  LoginJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    Context context = this.browserView.getContext();
    // Uses the activity held by mActivity when it is still present, and falls back to the view's
    // own context otherwise.
    if ((this.browserView.mActivity != null) && (this.browserView.mActivity.get() != null))
      context = this.browserView.mActivity.get();
    UserManager.getInstance().login(context, true, "webview", new WebLoginResultCallback(this, callback));
    return null;
  }
}
