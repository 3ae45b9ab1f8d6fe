/*
 * Shows a toast with the page's "msg", passing the xllive_common_toast layout, its R.id.text view
 * and vertical centering to the view's showToast.
 */
package com.cyvolio.tdlive.view;

import android.view.Gravity;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.R;

class ShowToastJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  ShowToastJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    JsonWrapper json = new JsonWrapper(args);
    String msg = json.getString("msg", "");
    // A missing duration becomes 0 and is passed to showToast unchanged.
    int duration = json.getInt("duration", 0);
    this.browserView.showToast(msg, duration, R.layout.xllive_common_toast, R.id.text, Gravity.CENTER_VERTICAL);
    return null;
  }
}
