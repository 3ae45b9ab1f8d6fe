package com.cyvolio.downloadprovider.reader.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Names the site the chapter is read from; choosing it tells the listener. */
class SourceSelectDialog {
    interface Listener {
        void onSourceSelected(String source);
    }

    private final Context context;
    private CharSequence title;
    private String source;
    private Listener listener;

    SourceSelectDialog(Context context) {
        this.context = context;
    }

    void setTitle(CharSequence title) {
        this.title = title;
    }

    void setSource(String source) {
        this.source = source;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    void show() {
        final String[] items = {source == null ? "" : source};
        new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onSourceSelected(items[which]);
                }
            }
        }).show();
    }
}
