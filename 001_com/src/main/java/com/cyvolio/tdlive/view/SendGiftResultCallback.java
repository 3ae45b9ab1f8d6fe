/*
 * Passes a gift-sending result to the page's callback as {"ret":ret,"msg":msg}, using the callback
 * name captured when SendGiftJsHandler forwarded the request.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;

class SendGiftResultCallback
  implements WebBrowserView.ResultCallback
{
  final SendGiftJsHandler parent;
  final String callbackName;

  SendGiftResultCallback(SendGiftJsHandler parent, String callbackName)
  {
    this.parent = parent;
    this.callbackName = callbackName;
  }

  @Override
  public void onResult(int ret, String msg)
  {
    JsonWrapper json = new JsonWrapper("{}");
    json.putInt("ret", ret);
    json.putString("msg", msg);
    this.parent.browserView.callJS(this.callbackName, json);
  }
}
