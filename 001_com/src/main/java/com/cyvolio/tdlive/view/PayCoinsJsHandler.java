/*
 * Starts a coin purchase from the page's arguments and reports the result through
 * PayCoinsResultListener. The callback name is kept in a field that the listener reads only when
 * the result arrives, so a later invoke replaces the name used for any payment still pending.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.AppInfo;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.PayManager;

class PayCoinsJsHandler extends WebBrowserView.JsActionHandler
{
  String callbackName;
  final WebBrowserView browserView;

  PayCoinsJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    this.callbackName = callback;
    JsonWrapper json = new JsonWrapper(args);
    int coinNum = json.getInt("coin_numm", 0);
    int payType = json.getInt("pay_type", -1);
    // pay_type defaults to -1, and pay_source defaults to AppInfo's pay source for this context.
    String paySource = json.getString("pay_source", AppInfo.getPaySource(this.browserView.getContext()));
    // A missing or non-positive "coin_numm" skips the purchase entirely: no listener is registered
    // and the page gets no reply.
    if (coinNum > 0)
    {
      PayManager.getInstance().addPayListener(new PayCoinsResultListener(this, json));
      PayManager.getInstance().pay(this.browserView.mActivity.get(), payType, 212, paySource, coinNum, "");
    }
    return null;
  }
}
