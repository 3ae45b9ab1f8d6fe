/*
 * Displays a gift icon, a progress bar and a "current | max" label. Child views are inflated
 * lazily, in constructors only in edit mode and otherwise on the first setter call. Each setMax or
 * setProgress refreshes the label and picks one of two progress drawables from the fill ratio.
 * progressString shortens values of ten thousand and more to 万 units.
 */
package com.cyvolio.tdlive.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;

/**
 * 礼物进度条
 */
public class GiftProgressBar extends FrameLayout {

    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;
    /**
     * Keeps the value as passed, while the ProgressBar may clamp it, so the label can show a value
     * beyond max.
     */
    private int progress; //进度条当前进度值

    public GiftProgressBar(Context context) {
        super(context);
        ensureInflated(false);
    }

    public GiftProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ensureInflated(false);
    }

    public GiftProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensureInflated(false);
    }

    @TargetApi(21)
    public GiftProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ensureInflated(false);
    }

    private void ensureInflated(boolean force) {
        // The null check on imageView makes inflation happen at most once, whatever force says.
        if (imageView == null && (force || isInEditMode())) {
            inflate(getContext(), R.layout.xllive_view_gitf_progress, this);
            imageView = (ImageView) findViewById(R.id.image);
            progressBar = (ProgressBar) findViewById(R.id.progress);
            textView = (TextView) findViewById(R.id.text);
        }
    }

    /**
     * 礼物图标
     *
     * @param imageUrl 礼物图标链接
     */
    public void setGiftImage(String imageUrl) {
        ensureInflated(true);
        ImageLoader.with(getContext()).load(imageView, imageUrl, ImageLoader.getDrawable(getContext(), R.drawable.xllive_gift_btn_01));
    }

    /**
     * 设置进度条最大进度值
     */
    public void setMax(int max) {
        ensureInflated(true);
        progressBar.setMax(max);
        refreshProgress();
    }

    /**
     * 设置进度条当前进度值
     */
    public void setProgress(int value) {
        ensureInflated(true);
        progressBar.setProgress(value);
        progress = value;
        refreshProgress();
    }

    /**
     * 更新进度条
     */
    private void refreshProgress() {
        textView.setText(progressString(progress) + " | " + progressString(progressBar.getMax()));
        try {
            // The float cast avoids integer division; with max 0 the ratio is NaN, the first test
            // fails and the second (1 >= 0) picks the normal drawable.
            float curProgress = (float) progressBar.getProgress() / progressBar.getMax();
            // For example, with max 100, a progress of 95 gives 0.95 and 96 < 100, so the over-90
            // drawable is used; 99 gives 100 >= 100, so it falls back to the normal one.
            if (curProgress < 0.89999 ||
                    progressBar.getProgress() + 1 >= progressBar.getMax()) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.xllive_gift_progress_drawable));
            } else {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.xllive_gift_progress_over_90));
            }
        } catch (Throwable t) {
            // Any failure while choosing falls back to the normal drawable.
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.xllive_gift_progress_drawable));
        }
    }

    /**
     * 小于1万直接显示数字；大于等于1万则以“万”为单位保留一位小数，小数为0时省略，如1万、1.1万。
     *
     * @param value 进度值
     */
    public String progressString(int value) {
        String v = String.valueOf(value);
        if (value >= 10000) {
            // For example, 12345 gives "1.2万", and 99999 rounds to "10.0", which is trimmed to
            // "10万".
            v = String.format("%.1f", value / 10000f);
            if (v.endsWith(".0")) {
                v = v.substring(0, v.length() - 2);
            }
            v += "万";
        }
        return v;
    }
}
