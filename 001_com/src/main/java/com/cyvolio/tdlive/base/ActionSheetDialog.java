package com.cyvolio.tdlive.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A sheet of choices under a title with a cancel button; the listener hears the choice by index
 * (0 is cancel, the others from 1 in their order) and when the sheet goes (cancelled or not).
 */
public class ActionSheetDialog {

    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheetDialog actionSheet, int index);

        void onDismiss(ActionSheetDialog actionSheet, boolean isCancel);
    }

    private final Context context;
    private final String title;
    private final String cancel;
    private final String[] others;
    private boolean chosen;

    public ActionSheetDialog(Context context, String title, String cancel, String... others) {
        this.context = context;
        this.title = title;
        this.cancel = cancel;
        this.others = others;
    }

    public void show(final ActionSheetListener listener) {
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(others, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen = true;
                        listener.onOtherButtonClick(ActionSheetDialog.this, which + 1);
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOtherButtonClick(ActionSheetDialog.this, 0);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onDismiss(ActionSheetDialog.this, !chosen);
                    }
                }).show();
    }
}
