/*
 * Passes a follow-state change from the page to the rest of the app by sending the
 * FOLLOW_STATE_CHANGED broadcast through BroadcastHelper with no extra data, then returns null.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.util.BroadcastHelper;

class FollowChangedJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  FollowChangedJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    BroadcastHelper.getInstance(this.browserView.getContext()).sendBroadcast("com.cyvolio.tdlive.FOLLOW_STATE_CHANGED", null);
    return null;
  }
}
