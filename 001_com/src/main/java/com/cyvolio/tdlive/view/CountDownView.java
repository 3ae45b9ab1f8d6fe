package com.cyvolio.tdlive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Counts down from a number, one step each interval, showing the number; tells when it starts and ends. */
public class CountDownView extends TextView {

    public interface OnCountDownListener {
        void onCountDownStart(CountDownView view);

        void onCountDownOver(CountDownView view);
    }

    private OnCountDownListener listener;
    private int left;
    private long interval;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left <= 0) {
                setText("");
                if (listener != null) {
                    listener.onCountDownOver(CountDownView.this);
                }
            } else {
                setText(String.valueOf(left));
                postDelayed(this, interval);
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public void start(int from, long intervalMs) {
        removeCallbacks(tick);
        left = from;
        interval = intervalMs;
        setText(String.valueOf(from));
        if (listener != null) {
            listener.onCountDownStart(this);
        }
        postDelayed(tick, intervalMs);
    }

    public void stop() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
