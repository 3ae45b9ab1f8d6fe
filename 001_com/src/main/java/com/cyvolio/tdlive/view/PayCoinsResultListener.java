/*
 * Turns one payment result into a reply to the page, then removes itself from PayManager.
 */
package com.cyvolio.tdlive.view;

import android.os.Handler;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.PayManager;

class PayCoinsResultListener
  implements PayManager.PayListener
{
  final PayCoinsJsHandler parent;
  final JsonWrapper data;

  PayCoinsResultListener(PayCoinsJsHandler parent, JsonWrapper data)
  {
    this.parent = parent;
    this.data = data;
  }

  @Override
  public void onPayResult(int payType, int ret, String msg, String orderId, String extra, int coins)
  {
    // Unregister this listener on a later pass of the message loop.
    new Handler().post(new PayListenerRemoveRunnable(this, this));
    JsonWrapper json = new JsonWrapper("{}");
    json.putInt("ret", ret);
    json.putString("msg", msg);
    // The reply is {"ret":..., "msg":..., "data":...}, where data is the argument object the page
    // gave PayCoinsJsHandler.
    json.put("data", this.data);
    this.parent.browserView.callJS(this.parent.callbackName, json);
  }
}
