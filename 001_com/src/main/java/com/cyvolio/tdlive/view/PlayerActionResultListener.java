/*
 * Reports a PlayerActionDialog outcome to the page. Success calls the page's callback with an
 * empty object, while error and cancel send no reply, so the page hears back only on success.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.dialog.PlayerActionDialog;
import com.cyvolio.tdlive.modal.JsonWrapper;

class PlayerActionResultListener
  implements PlayerActionDialog.Listener
{
  final PlayerActionJsHandler parent;
  final String callbackName;

  PlayerActionResultListener(PlayerActionJsHandler parent, String callbackName)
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
