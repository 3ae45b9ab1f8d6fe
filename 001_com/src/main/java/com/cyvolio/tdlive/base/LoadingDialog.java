package com.cyvolio.tdlive.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The one "please wait" dialog of the live screens: a spinner and a line of text. */
public class LoadingDialog {

    private static BaseDialog current;

    private LoadingDialog() {
    }

    public static void show(Context context, String text, boolean cancelable, DialogInterface.OnCancelListener listener) {
        dismiss();
        BaseDialog dialog = new BaseDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView label = new TextView(context);
        label.setText(text);
        layout.addView(label);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(listener);
        current = dialog;
        dialog.show();
    }

    public static void dismiss(Context context) {
        dismiss();
    }

    public static void dismissDialog() {
        dismiss();
    }

    public static void dismiss() {
        if (current != null) {
            BaseDialog dialog = current;
            current = null;
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
            }
        }
    }
}
