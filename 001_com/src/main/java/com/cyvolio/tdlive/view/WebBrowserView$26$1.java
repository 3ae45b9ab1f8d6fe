package com.cyvolio.tdlive.view;

import android.os.Handler;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.PayManager;

class WebBrowserView$26$1
  implements PayManager.PayListener
{
  final WebBrowserView$26 parent;
  final JsonWrapper data;

  WebBrowserView$26$1(WebBrowserView$26 parent, JsonWrapper data)
  {
    this.parent = parent;
    this.data = data;
  }

  @Override
  public void onPayResult(int payType, int ret, String msg, String orderId, String extra, int coins)
  {
    // Unregister this listener on a later pass of the message loop.
    new Handler().post(new WebBrowserView$26$1$1(this, this));
    JsonWrapper json = new JsonWrapper("{}");
    json.putInt("ret", ret);
    json.putString("msg", msg);
    json.put("data", this.data);
    this.parent.browserView.callJS(this.parent.callbackName, json);
  }
}
