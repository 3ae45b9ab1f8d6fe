package com.cyvolio.tdlive.window;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Tells that the room's live ended and offers the next room: button 0 leaves, 1 goes on. */
public class EndJumpTipDialog {

    private final Context context;

    public EndJumpTipDialog(Context context) {
        this.context = context;
    }

    public void show(final DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage("主播已下播，去看看下一个直播吧")
                .setNegativeButton("离开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(dialog, 0);
                    }
                })
                .setPositiveButton("下一个", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(dialog, 1);
                    }
                }).setCancelable(false).show();
    }
}
