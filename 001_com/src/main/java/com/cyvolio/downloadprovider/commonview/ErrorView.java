package com.cyvolio.downloadprovider.commonview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The page shown instead of a list that has nothing to show: a line of text by kind
 * (TYPE_NO_DATA, TYPE_NO_NETWORK, or TYPE_NONE for the caller's own text) and an optional action
 * button (hidden while it has no text).
 */
public class ErrorView extends FrameLayout {

    public static final int TYPE_NONE = -1;
    public static final int TYPE_NO_DATA = 0;
    public static final int TYPE_NO_NETWORK = 1;

    protected final LinearLayout content;
    protected final TextView contentText;
    protected final Button actionButton;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        contentText = new TextView(context);
        contentText.setTextColor(Color.GRAY);
        contentText.setGravity(Gravity.CENTER);
        content.addView(contentText);
        actionButton = new Button(context);
        actionButton.setVisibility(View.GONE);
        content.addView(actionButton);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setErrorType(TYPE_NO_DATA);
    }

    public void setErrorType(int type) {
        switch (type) {
            case TYPE_NO_DATA:
                contentText.setText("\u6682\u65e0\u5185\u5bb9");
                break;
            case TYPE_NO_NETWORK:
                contentText.setText("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
                break;
            default:
                contentText.setText("");
                break;
        }
    }

    public void setErrorContent(int resId) {
        contentText.setText(resId);
    }

    public void setErrorContent(CharSequence text) {
        contentText.setText(text);
    }

    /** The button's text and action; null text hides it. */
    public void setActionButton(String text, OnClickListener listener) {
        actionButton.setText(text);
        actionButton.setOnClickListener(listener);
        actionButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public Button getActionBtn() {
        return actionButton;
    }

    /** Puts the text this many pixels from the top instead of the centre. */
    public void setContentLayoutParams(int topMargin) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = topMargin;
        content.setLayoutParams(lp);
    }
}
