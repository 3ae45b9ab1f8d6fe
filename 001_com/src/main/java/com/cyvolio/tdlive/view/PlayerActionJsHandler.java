/*
 * Opens a PlayerActionDialog for the player named in the page's arguments and sends the dialog's
 * outcome to PlayerActionResultListener along with the page's callback name.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.dialog.PlayerActionDialog;
import com.cyvolio.tdlive.modal.JsonWrapper;

class PlayerActionJsHandler extends WebBrowserView.JsActionHandler
{
  final WebBrowserView browserView;

  PlayerActionJsHandler(WebBrowserView browserView)
  {
    browserView.super();
    this.browserView = browserView;
  }

  @Override
  public String invoke(String args, String callback)
  {
    JsonWrapper json = new JsonWrapper(args);
    String playerId = json.getString("playerid", "");
    String playerName = json.getString("playername", "");
    // "from" defaults to "web", while a missing player id or name becomes an empty string.
    String from = json.getString("from", "web");
    new PlayerActionDialog(this.browserView.getContext(), playerId, playerName, new PlayerActionResultListener(this, callback), 0, from).show();
    return null;
  }
}
