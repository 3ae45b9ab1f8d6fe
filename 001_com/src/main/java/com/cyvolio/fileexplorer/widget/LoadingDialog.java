package com.cyvolio.fileexplorer.widget;

import android.app.ProgressDialog;
import android.content.Context;

/** The one loading dialog of the lock screens. */
public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void show(Context context, int messageId) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(messageId));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
