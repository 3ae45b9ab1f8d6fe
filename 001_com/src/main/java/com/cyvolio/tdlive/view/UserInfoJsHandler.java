/*
 * Answers the page's user query through callJS with {"isLogin":0 or
 * 1,"userInfo":{"userid","nickname","avatar"}}, built from UserManager.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.UserManager;

class UserInfoJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  UserInfoJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    JsonWrapper userInfo = new JsonWrapper("{}");
    // The fields are read whatever the login state, so a logged-out reply has isLogin 0 alongside
    // whatever UserManager returns for them.
    userInfo.putString("userid", UserManager.getInstance().getUserId());
    userInfo.putString("nickname", UserManager.getInstance().getNickname());
    userInfo.putString("avatar", UserManager.getInstance().getAvatar());
    JsonWrapper result = new JsonWrapper("{}");
    boolean loggedIn = UserManager.getInstance().isLoggedIn();
    result.putInt("isLogin", loggedIn ? 1 : 0);
    result.put("userInfo", userInfo);
    this.browserView.callJS(callback, result);
    return null;
  }
}
