package com.cyvolio.common.commonview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A dialog that shows the user something is being done: a spinner and a line of text. */
public class XLWaitingDialog extends Dialog {
    private final TextView tipView;

    public XLWaitingDialog(Context context) {
        super(context);
        setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        tipView = new TextView(context);
        tipView.setPadding(pad, 0, 0, 0);
        tipView.setText("请稍候…");
        content.addView(tipView);
        setContentView(content);
    }

    public void setProgressText(CharSequence text) {
        tipView.setText(text);
    }
}
