package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;

class WebBrowserView$20$1
  implements WebBrowserView.ResultCallback
{
  final WebBrowserView$20 parent;
  final String callbackName;

  WebBrowserView$20$1(WebBrowserView$20 parent, String callbackName)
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
