/*
 * Lets the page set up the view's right button and handle the view's later shouldIntercept checks.
 * invoke records the callback name and the "extra" payload and starts loading the icon;
 * shouldIntercept later hands that stored payload to the page's callback.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.util.ViewUtils;

class RightButtonJsHandler extends WebBrowserView.JsActionHandler
{
  private String callbackName;
  private String extraData;
  final WebBrowserView browserView;

  RightButtonJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    try
    {
      JsonWrapper json = new JsonWrapper(args);
      this.extraData = json.getString("extra", "{}");
      this.callbackName = callback;
      String iconUrl = json.getString("icon1", "");
      // A non-empty "icon1" URL is loaded asynchronously through RightButtonIconCallback; without
      // one, the default xllive_more icon is set at once.
      if (iconUrl.length() > 0)
        ImageLoader.getInstance(this.browserView.getContext()).load(iconUrl, new RightButtonIconCallback(this));
      else
      {
        this.browserView.setRightVisible(true);
        this.browserView.setRightDrawable(ViewUtils.getDrawable(this.browserView, R.drawable.xllive_more));
      }
    }
    catch (Exception ignored)
    {
    }
    return null;
  }

  @Override
  public boolean shouldIntercept()
  {
    // Returns true only after invoke has stored a non-empty callback name; each such call sends
    // the stored extra, or "{}" if the page sent none.
    if ((this.callbackName != null) && (this.callbackName.length() > 0))
    {
      this.browserView.callJS(this.callbackName, new JsonWrapper(this.extraData));
      return true;
    }
    return false;
  }
}
