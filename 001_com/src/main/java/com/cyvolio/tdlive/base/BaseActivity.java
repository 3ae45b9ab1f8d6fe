package com.cyvolio.tdlive.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cyvolio.tdlive.sdk.R;

/**
 * The live screens' activity: its content sits under a title bar (a left button, the title and a
 * right button, hidden until a screen shows them), it runs timers that call onTimer with their id,
 * keeps small settings, and shows one "please wait" dialog.
 */
public class BaseActivity extends FragmentActivity {

    protected ImageView leftButton;
    protected ImageView rightButton;
    protected ImageView closeView;
    protected TextView titleView;
    private LinearLayout titleBar;
    private FrameLayout contentFrame;

    private final SparseArray<long[]> timers = new SparseArray<long[]>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            long[] period = timers.get(msg.what);
            if (period != null) {
                sendEmptyMessageDelayed(msg.what, period[0]);
                onTimer(msg.what);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.WHITE);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftButton = new ImageView(this);
        leftButton.setId(R.id.left);
        leftButton.setScaleType(ImageView.ScaleType.CENTER);
        leftButton.setVisibility(View.INVISIBLE);
        closeView = leftButton;
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        rightButton = new ImageView(this);
        rightButton.setId(R.id.right);
        rightButton.setScaleType(ImageView.ScaleType.CENTER);
        rightButton.setVisibility(View.INVISIBLE);
        titleBar.addView(leftButton, new LinearLayout.LayoutParams(barHeight, barHeight));
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, barHeight, 1));
        titleBar.addView(rightButton, new LinearLayout.LayoutParams(barHeight, barHeight));
        titleBar.setVisibility(View.GONE);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        contentFrame = new FrameLayout(this);
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    @Override
    public void setContentView(int layoutResID) {
        contentFrame.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentFrame, true);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        showTitle(title != null && title.length() > 0);
    }

    public void setTitle(String title, int textSizeSp, int color) {
        titleView.setText(title);
        titleView.setTextSize(textSizeSp);
        titleView.setTextColor(color);
        showTitle(true);
    }

    public void showTitle(boolean show) {
        titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setLeftVisible(boolean visible) {
        leftButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            showTitle(true);
        }
    }

    public void showBack(boolean show) {
        setLeftVisible(show);
    }

    public void setLeftIcon(Drawable drawable) {
        leftButton.setImageDrawable(drawable);
    }

    public void setBackIcon(Drawable drawable) {
        setLeftIcon(drawable);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        setLeftClickListener(listener);
    }

    public void setRightVisible(boolean visible) {
        rightButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightIcon(Drawable drawable) {
        rightButton.setImageDrawable(drawable);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    /** Calls onTimer(id) after delay ms, then every period ms, until stopTimer(id). */
    public void startTimer(int id, int delay, int period) {
        stopTimer(id);
        timers.put(id, new long[]{period});
        handler.sendEmptyMessageDelayed(id, delay);
    }

    public void stopTimer(int id) {
        timers.remove(id);
        handler.removeMessages(id);
    }

    protected void onTimer(int id) {
    }

    public void postDelayed(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }

    public void showLoading(String text, boolean cancelable) {
        LoadingDialog.show(this, text, cancelable, null);
    }

    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("xllive_prefs", Context.MODE_PRIVATE);
    }

    public boolean getPrefBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void setPrefBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    @Override
    protected void onDestroy() {
        for (int i = timers.size() - 1; i >= 0; i--) {
            handler.removeMessages(timers.keyAt(i));
        }
        timers.clear();
        super.onDestroy();
    }
}
