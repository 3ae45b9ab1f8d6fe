/*
 * Answers the page's room query through callJS with {"roomInfo":{"userid":...,"roomid":...}},
 * taking both values from the view's mCallback.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;

class RoomInfoJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  RoomInfoJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    JsonWrapper roomInfo = new JsonWrapper("{}");
    // Without mCallback the page still gets a reply, but roomInfo is an empty object.
    if (this.browserView.mCallback != null)
    {
      roomInfo.putString("userid", this.browserView.mCallback.getRoomUserId());
      roomInfo.putString("roomid", this.browserView.mCallback.getRoomId());
    }
    JsonWrapper result = new JsonWrapper("{}");
    result.put("roomInfo", roomInfo);
    this.browserView.callJS(callback, result);
    return null;
  }
}
