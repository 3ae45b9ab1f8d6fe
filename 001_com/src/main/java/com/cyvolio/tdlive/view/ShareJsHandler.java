/*
 * Starts a share from the page's arguments through ShareHelper, using the activity held by
 * mActivity, and reports the outcome to the page through ShareResultCallback.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.ShareHelper;

class ShareJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  ShareJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    JsonWrapper json = new JsonWrapper(args);
    int sharePlatform = json.getInt("sharePlatform", 0);
    String shareTitle = json.getString("shareTitle", "");
    String shareText = json.getString("shareText", "");
    String shareImageUrl = json.getString("shareImageUrl", "");
    String shareUrl = json.getString("shareUrl", "");
    // Map the page's platform ids onto ShareHelper's.
    int platform;
    // Ids 3 and 4 swap, 2 and 5 pass through, and anything else, including a missing field read as
    // 0, maps to 1; for example sharePlatform 4 reaches ShareHelper as 3.
    if (sharePlatform == 5)
      platform = 5;
    else if (sharePlatform == 4)
      platform = 3;
    else if (sharePlatform == 3)
      platform = 4;
    else if (sharePlatform == 2)
      platform = 2;
    else
      platform = 1;
    ShareHelper.share(this.browserView.mActivity.get(), platform, shareImageUrl, shareUrl, shareTitle, shareText, new ShareResultCallback(this, callback));
    return null;
  }
}
