package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The action bar at the bottom of the download center in edit mode: one action (its icon, text and
 * listener; "delete" by default, a screen may make it "download"), enabled while something is
 * chosen.
 */
public class DownloadCenterBottomView extends LinearLayout {
    private final TextView actionView;

    public DownloadCenterBottomView(Context context) {
        this(context, null);
    }

    public DownloadCenterBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        actionView = new TextView(context);
        actionView.setGravity(Gravity.CENTER);
        actionView.setText("删除");
        addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setDeleteTasksIcon(int resId) {
        actionView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setDeleteTasksText(String text) {
        actionView.setText(text);
    }

    public void setDeleteTasksListener(View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** animate: slide out (the bar simply goes here). */
    public void hide(boolean animate) {
        setVisibility(GONE);
    }

    public void enableActions() {
        actionView.setEnabled(true);
        actionView.setAlpha(1f);
    }

    public void disableActions() {
        actionView.setEnabled(false);
        actionView.setAlpha(0.4f);
    }
}
