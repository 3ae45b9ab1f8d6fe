package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with two buttons: cancel on the left, confirm on the right. Each button calls its
 * listener (with BUTTON_NEGATIVE or BUTTON_POSITIVE) and then closes the dialog; without a
 * listener it only closes it. The setters are named in the several ways the screens use.
 */
public class ConfirmDialog extends XLBaseDialog {

    protected final LinearLayout root;
    protected final ImageView iconView;
    protected final TextView titleView;
    protected final TextView messageView;
    protected final LinearLayout buttonBar;
    protected final TextView cancelButton;
    protected final TextView confirmButton;

    private DialogInterface.OnClickListener confirmListener;
    private DialogInterface.OnClickListener cancelListener;

    public ConfirmDialog(Context context) {
        this(context, 0);
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * d);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setMinimumWidth((int) (280 * d));

        LinearLayout head = new LinearLayout(context);
        head.setOrientation(LinearLayout.HORIZONTAL);
        head.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        head.addView(iconView, new LinearLayout.LayoutParams((int) (32 * d), (int) (32 * d)));
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setVisibility(View.GONE);
        head.addView(titleView);
        root.addView(head);

        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setPadding(0, pad / 2, 0, pad);
        root.addView(messageView);

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setGravity(Gravity.END);
        cancelButton = button(context, "\u53d6\u6d88");
        confirmButton = button(context, "\u786e\u5b9a");
        buttonBar.addView(cancelButton);
        buttonBar.addView(confirmButton);
        root.addView(buttonBar);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(ConfirmDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(ConfirmDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                dismiss();
            }
        });
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView button(Context context, String text) {
        TextView b = new TextView(context);
        float d = context.getResources().getDisplayMetrics().density;
        b.setText(text);
        b.setTextColor(Color.rgb(0x1E, 0x90, 0xFF));
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setPadding((int) (16 * d), (int) (10 * d), (int) (16 * d), (int) (10 * d));
        return b;
    }

    // ---- texts ----

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setIconDrawable(Drawable icon) {
        setIcon(icon);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }

    public void setMessage(int resId) {
        setMessage(getContext().getString(resId));
    }

    public void setConfirmText(int resId) {
        setConfirmText(getContext().getString(resId));
    }

    public void setCancelText(int resId) {
        setCancelText(getContext().getString(resId));
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setMessageText(String message) {
        setMessage(message);
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setContentText(String content) {
        setMessage(content);
    }

    public CharSequence getMessage() {
        return messageView.getText();
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setConfirmButtonText(String text) {
        setConfirmText(text);
    }

    public void setRightButtonText(String text) {
        setConfirmText(text);
    }

    public void setButtonText(String text) {
        setConfirmText(text);
    }

    public void setPositiveText(String text) {
        setConfirmText(text);
    }

    public void setNegativeText(String text) {
        setCancelText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setCancelButtonText(String text) {
        setCancelText(text);
    }

    public void setLeftButtonText(String text) {
        setCancelText(text);
    }

    /** Leaves only the confirm button. */
    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    /** Shows both buttons again (after a one-button use). */
    public void initButtons() {
        cancelButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
    }

    // ---- listeners ----

    public void setConfirmListener(DialogInterface.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /** The older callers' form: the confirm button's own click. */
    public void setConfirmListener(final View.OnClickListener listener) {
        setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(confirmButton);
            }
        });
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setConfirmClickListener(DialogInterface.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setRightClickListener(DialogInterface.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setButtonListener(DialogInterface.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setPositiveListener(DialogInterface.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setNegativeListener(DialogInterface.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setCancelListener(DialogInterface.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setCancelClickListener(DialogInterface.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setLeftClickListener(DialogInterface.OnClickListener listener) {
        setCancelListener(listener);
    }

    /** Clicks the confirm button, as the user would. */
    public void performConfirm() {
        confirmButton.performClick();
    }

    /** Clicks the cancel button, as the user would. */
    public void performCancel() {
        cancelButton.performClick();
    }
}
