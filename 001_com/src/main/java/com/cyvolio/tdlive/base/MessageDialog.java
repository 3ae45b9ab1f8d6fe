package com.cyvolio.tdlive.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A message with a title and one button. */
public class MessageDialog {

    private final AlertDialog.Builder builder;
    private final String button;

    public MessageDialog(Context context, String title, String message, String button) {
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        this.button = button;
    }

    public void show(DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(button, listener).show();
    }
}
