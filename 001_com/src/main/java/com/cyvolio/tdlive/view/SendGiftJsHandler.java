/*
 * Forwards a gift-sending request from the page to the view's mCallback, which reports the outcome
 * through SendGiftResultCallback. Without mCallback the page is answered at once with ret -1 and a
 * fixed message, so it still gets a reply when gifting is unavailable.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;

class SendGiftJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  SendGiftJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    JsonWrapper json = new JsonWrapper(args);
    // Missing numeric fields default to 0, and "from" defaults to "h5_web_main_item".
    String from = json.getString("from", "h5_web_main_item");
    String roomId = json.getString("roomid", "");
    String userId = json.getString("userid", "");
    int giftType = json.getInt("gifttype", 0);
    int giftId = json.getInt("giftid", 0);
    int costNum = json.getInt("costnum", 0);
    int count = json.getInt("count", 0);
    if (this.browserView.mCallback != null)
    {
      this.browserView.mCallback.sendGift(roomId, userId, giftType, giftId, costNum, count, from, new SendGiftResultCallback(this, callback));
      return null;
    }
    JsonWrapper result = new JsonWrapper("{}");
    result.putInt("ret", -1);
    result.putString("msg", "功能不支持");
    this.browserView.callJS(callback, result);
    return null;
  }
}
