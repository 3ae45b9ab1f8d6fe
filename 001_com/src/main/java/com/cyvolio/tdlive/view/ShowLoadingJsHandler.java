/*
 * Shows the view's loading dialog with the page's message, which is empty by default.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;

class ShowLoadingJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  ShowLoadingJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    JsonWrapper json = new JsonWrapper(args);
    String msg = json.getString("msg", "");
    // A missing "cancelable" counts as 1, so the dialog can be cancelled unless the page sends 0.
    boolean cancelable = json.getInt("cancelable", 1) != 0;
    this.browserView.showLoadingDialog(msg, cancelable);
    return null;
  }
}
