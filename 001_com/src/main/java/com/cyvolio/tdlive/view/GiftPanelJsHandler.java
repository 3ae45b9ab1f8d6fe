/*
 * Opens the host's gift panel from the page's arguments, and does nothing when the view has no
 * mCallback.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;

class GiftPanelJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  GiftPanelJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    JsonWrapper json = new JsonWrapper(args);
    // Any non-zero "send" becomes true, so {"send":1,"giftId":7} calls showGiftPanel(true, 7, "");
    // missing keys give false, 0 and "".
    int send = json.getInt("send", 0);
    int giftId = json.getInt("giftId", 0);
    String propId = json.getString("propId", "");
    if (this.browserView.mCallback != null)
      this.browserView.mCallback.showGiftPanel(send != 0, giftId, propId);
    return null;
  }
}
