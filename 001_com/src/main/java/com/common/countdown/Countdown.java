package com.common.countdown;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The recorder's countdown before it starts: message 1 shows the current count (from count down to
 * 1, a second each) over the preview, message 2 ends it and tells the listener to start recording.
 */
public class Countdown {
    public static final int MSG_TICK = 1;
    public static final int MSG_DONE = 2;

    /** Told when the countdown closes and when recording is to start. */
    public interface Listener {
        void dismiss();

        void startRecord();
    }

    public boolean enabled;
    public boolean running;
    public int count;
    public MediaPlayer player;
    public final FrameLayout parentView;
    public final Handler handler;
    private final TextView tips;
    private final TextView number;
    private final Listener listener;

    public Countdown(FrameLayout parentView, TextView tips, Activity activity, Listener listener) {
        this.parentView = parentView;
        this.tips = tips;
        this.listener = listener;
        number = new TextView(activity);
        number.setTextSize(72);
        number.setTextColor(0xffffffff);
        parentView.addView(number, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_TICK) {
                    tick();
                } else if (msg.what == MSG_DONE) {
                    done();
                }
            }
        };
    }

    private void tick() {
        running = true;
        parentView.setVisibility(View.VISIBLE);
        tips.setVisibility(View.GONE);
        number.setText(String.valueOf(count));
        count--;
        handler.sendEmptyMessageDelayed(count > 0 ? MSG_TICK : MSG_DONE, 1000);
    }

    private void done() {
        running = false;
        parentView.setVisibility(View.GONE);
        listener.dismiss();
        listener.startRecord();
    }
}
