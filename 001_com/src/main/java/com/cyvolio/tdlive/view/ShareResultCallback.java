/*
 * Reduces ShareHelper's result to {"result":n} for the page's callback. Codes 0 and 1 pass through
 * unchanged, and any other code, such as -1 or 5, is reported as 2; msg is not sent on.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.ShareHelper;

class ShareResultCallback
  implements ShareHelper.ShareCallback
{
  final ShareJsHandler parent;
  final String callbackName;

  ShareResultCallback(ShareJsHandler parent, String callbackName)
  {
    this.parent = parent;
    this.callbackName = callbackName;
  }

  @Override
  public void onShareResult(int result, String msg)
  {
    if (result == 0)
    {
      this.parent.browserView.callJS(this.callbackName, new JsonWrapper("{\"result\":0}"));
    }
    else if (result == 1)
    {
      this.parent.browserView.callJS(this.callbackName, new JsonWrapper("{\"result\":1}"));
    }
    else
    {
      this.parent.browserView.callJS(this.callbackName, new JsonWrapper("{\"result\":2}"));
    }
  }
}
