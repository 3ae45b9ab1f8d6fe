/*
 * Tells the page how a login started by LoginJsHandler ended by calling the saved callback name
 * with {"ret":0} on success or {"ret":-1} on failure.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.UserManager;

class WebLoginResultCallback
  implements UserManager.LoginCallback
{
  final LoginJsHandler parent;
  final String callbackName;

  WebLoginResultCallback(LoginJsHandler parent, String callbackName)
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
