package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.UserManager;

class WebBrowserView$28$1
  implements UserManager.LoginCallback
{
  final WebBrowserView$28 parent;
  final String callbackName;

  WebBrowserView$28$1(WebBrowserView$28 parent, String callbackName)
  {
    this.parent = parent;
    this.callbackName = callbackName;
  }

  @Override
  public void onLoginResult(boolean success)
  {
    JsonWrapper json = new JsonWrapper("{}");
    json.putInt("ret", success ? 0 : -1);
    this.parent.browserView.callJS(this.callbackName, json);
  }
}
