package com.cyvolio.tdlive.view;

import android.content.Context;

import com.cyvolio.tdlive.sdk.UserManager;

class WebBrowserView$28 extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  WebBrowserView$28(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    Context context = this.browserView.getContext();
    if ((this.browserView.mActivity != null) && (this.browserView.mActivity.get() != null))
      context = (Context)this.browserView.mActivity.get();
    UserManager.getInstance().login(context, true, "webview", new WebBrowserView$28$1(this, callback));
    return null;
  }
}
