/*
 * Opens the SDK user center for the user described in the page's "user_info" object.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.XLLiveSDK;

class UserCenterJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  UserCenterJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    // With no mCallback the user center always opens, and showUserCenter() is never called;
    // otherwise that method decides, and false stops it.
    if ((this.browserView.mCallback == null) || (this.browserView.mCallback.showUserCenter()))
    {
      JsonWrapper json = new JsonWrapper(args);
      // A missing user_info becomes an empty object, so each user field falls back to "", while
      // "from" defaults to "webview".
      JsonWrapper userInfo = json.getObject("user_info", "{}");
      String userId = userInfo.getString("userid", "");
      String nickname = userInfo.getString("nickname", "");
      String avatar = userInfo.getString("avatar", "");
      String from = json.getString("from", "webview");
      XLLiveSDK.getInstance(this.browserView.getContext()).openUserCenter(this.browserView.getContext(), userId, nickname, avatar, from);
    }
    return null;
  }
}
