package com.cyvolio.downloadprovider.commonview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** Shown while a shake fetches new guesses. */
public class ShakeDialog extends Dialog {
    public ShakeDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("正在为你摇出新的推荐...");
        setContentView(text);
    }
}
