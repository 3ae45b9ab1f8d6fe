package com.cyvolio.downloadprovider.commonview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a line of tip, shown while something loads. */
public class LoadingTipDialog extends Dialog {
    private final TextView tipView;

    public LoadingTipDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        tipView = new TextView(context);
        tipView.setPadding(padding, 0, 0, 0);
        layout.addView(tipView);
        setContentView(layout);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }
}
