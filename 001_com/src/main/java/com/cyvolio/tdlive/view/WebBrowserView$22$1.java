package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.dialog.PlayerActionDialog;
import com.cyvolio.tdlive.modal.JsonWrapper;

class WebBrowserView$22$1
  implements PlayerActionDialog.Listener
{
  final WebBrowserView$22 parent;
  final String callbackName;

  WebBrowserView$22$1(WebBrowserView$22 parent, String callbackName)
  {
    this.parent = parent;
    this.callbackName = callbackName;
  }

  @Override
  public void onSuccess()
  {
    this.parent.browserView.callJS(this.callbackName, new JsonWrapper("{}"));
  }

  @Override
  public void onError(int code)
  {
  }

  @Override
  public void onCancel()
  {
  }
}
