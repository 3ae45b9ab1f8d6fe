package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a line of text, shown while something loads. */
public class LoadingDialog extends XLBaseDialog {

    protected final TextView messageView;
    private final TextView subView;
    private final Button okButton;

    public LoadingDialog(Context context) {
        this(context, 0);
    }

    /** The older screens' form: the spinner with its text. */
    public LoadingDialog(Context context, String message) {
        this(context, 0);
        messageView.setText(message);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * d);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(pad, 0, 0, 0);
        subView = new TextView(context);
        subView.setTextColor(Color.DKGRAY);
        subView.setVisibility(View.GONE);
        okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        okButton.setVisibility(View.GONE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        messageView.setPadding(0, 0, 0, 0);
        texts.addView(messageView);
        texts.addView(subView);
        texts.addView(okButton);
        root.addView(texts);
        setContentView(root);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setLoadingText(String text) {
        setMessage(text);
    }

    public void setContent(String text) {
        setMessage(text);
    }

    public CharSequence getMessage() {
        return messageView.getText();
    }

    public void setMainText(String text) {
        setMessage(text);
    }

    /** A second line: what was loaded; the OK button then closes the dialog (dismissed, not cancelled). */
    public void setSubText(String text) {
        subView.setText(text);
        subView.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.VISIBLE);
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }
}
