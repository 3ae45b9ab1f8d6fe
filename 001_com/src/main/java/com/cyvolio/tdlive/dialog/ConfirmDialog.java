package com.cyvolio.tdlive.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.base.BaseDialog;

/** Asks a question: a title, a message, a cancel and a confirm button. */
public class ConfirmDialog extends BaseDialog {

    private final CharSequence title;
    private final CharSequence message;
    private final Button cancelButton;
    private final Button confirmButton;

    public ConfirmDialog(Context context, CharSequence title, CharSequence message, String cancel, String confirm) {
        super(context);
        this.title = title;
        this.message = message;
        cancelButton = new Button(context);
        cancelButton.setText(cancel);
        confirmButton = new Button(context);
        confirmButton.setText(confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 20);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        layout.addView(titleView);
        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
