package com.cyvolio.fileexplorer.view.search;

import android.content.Context;
import android.widget.Toast;

/** A short toast. */
public class ToastHelper {

    public static void show(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }
}
