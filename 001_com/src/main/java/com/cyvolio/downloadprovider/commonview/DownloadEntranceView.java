package com.cyvolio.downloadprovider.commonview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The download button of a title bar: the number of unfinished tasks on it (mNumView), or a dot
 * (mDotView); a new task makes the number jump.
 */
public class DownloadEntranceView extends FrameLayout {

    public final ImageView mIconView;
    public final TextView mNumView;
    public final View mDotView;

    public DownloadEntranceView(Context context) {
        this(context, null);
    }

    public DownloadEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        mIconView = new ImageView(context);
        mIconView.setImageResource(android.R.drawable.stat_sys_download);
        mIconView.setScaleType(ImageView.ScaleType.CENTER);
        addView(mIconView, new LayoutParams((int) (48 * d), (int) (48 * d)));
        mNumView = new TextView(context);
        mNumView.setTextColor(Color.WHITE);
        mNumView.setBackgroundColor(Color.RED);
        mNumView.setTextSize(10);
        mNumView.setVisibility(View.GONE);
        addView(mNumView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mDotView = new View(context);
        mDotView.setBackgroundColor(Color.RED);
        mDotView.setVisibility(View.INVISIBLE);
        addView(mDotView, new LayoutParams((int) (6 * d), (int) (6 * d), Gravity.TOP | Gravity.END));
    }

    /** Shows the count (hidden for 0 or less). */
    public void setNumText(int count) {
        mNumView.setText(count > 99 ? "99+" : String.valueOf(count));
        mNumView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** Shows the count with a jump, as for a new task. */
    public void setNumTextAnimate(int count) {
        setNumText(count);
        if (count > 0) {
            ScaleAnimation jump = new ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            jump.setDuration(200);
            jump.setRepeatCount(1);
            jump.setRepeatMode(Animation.REVERSE);
            mNumView.startAnimation(jump);
        }
    }

    public void cancelNewTaskAnimation() {
        mNumView.clearAnimation();
    }

    public boolean isEntranceVisible() {
        return getVisibility() == View.VISIBLE && isShown();
    }
}
