package com.cyvolio.tdlive.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveFollowRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.sdk.UserManager;

/** What the user can do about a host (follow them), asked from a web page; the listener hears how it went. */
public class PlayerActionDialog {

    public interface Listener {
        void onSuccess();

        void onError(int code);

        void onCancel();
    }

    private final Context context;
    private final String playerId;
    private final String playerName;
    private final Listener listener;
    private final String from;

    public PlayerActionDialog(Context context, String playerId, String playerName, Listener listener, int type, String from) {
        this.context = context;
        this.playerId = playerId;
        this.playerName = playerName;
        this.listener = listener;
        this.from = from;
    }

    public void show() {
        new AlertDialog.Builder(context).setTitle(playerName)
                .setItems(new String[]{"关注"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        follow();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                }).show();
    }

    private void follow() {
        UserManager.getInstance().sendRequest(context, from, new XLLiveFollowRequest(playerId, true), new XLLiveRequest.ObjectCallBack() {
            @Override
            public void onResponse(int rc, String message, Object data) {
                if (rc == 0) {
                    listener.onSuccess();
                } else {
                    listener.onError(rc);
                }
            }
        });
    }
}
