/*
 * Shows a countdown banner for a payment activity. bindConfigs shows it only when some item's URL
 * has the countdown marker and the config manager returns a config with an id and title that
 * CountDownStore does not mark as expired. It then takes the remaining seconds from the store or
 * the config default and starts a one-second record in the store. The store's ticks update the
 * hour, minute and second texts for the bound activityId only, and its finish callback hides the
 * view and notifies visibleListener. reset hides the view, unregisters the listener and clears
 * activityId so that late callbacks are ignored.
 */
package com.cyvolio.downloadprovider.member.payment.activity.countdown;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.payment.ActivityCountDownRecord;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityConfig;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityConfigManager;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityItem;
import com.cyvolio.downloadprovider.member.payment.util.ImageLoader;

import java.util.Locale;

public final class ActivityCountDownTipView extends RelativeLayout {

    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TextView titleView;
    private ImageView bgView;

    private String activityId;
    /**
     * Holds the seconds shown; updateTimeText leaves the texts unchanged while this is negative.
     */
    private int remainingSeconds = 0;

    private CountDownVisibleListener visibleListener;

    public interface CountDownVisibleListener {
        public void onCountDownEnd();
    }

    public ActivityCountDownTipView(Context context) {
        this(context, null);
    }

    public ActivityCountDownTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityCountDownTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hourView = findViewById(R.id.count_down_hour_tv);
        minuteView = findViewById(R.id.count_down_minute_tv);
        secondView = findViewById(R.id.count_down_second_tv);
        titleView = findViewById(R.id.count_down_title_tv);
        bgView = findViewById(R.id.count_down_bg_iv);
    }

    /**
     * Splits the total seconds into parts; for example, 3725 gives hour 1, leftover 125, minute 2,
     * second 5, shown as "01", "02", "05". Hours are not capped, so 360000 seconds shows "100".
     */
    private void updateTimeText() {

        if (remainingSeconds < 0) {
            return;
        }

        int hour = remainingSeconds / 3600;
        setTimeText(hourView, hour);

        int leftSeconds = remainingSeconds - hour * 3600;
        int minute = leftSeconds / 60;
        setTimeText(minuteView, minute);

        int second = remainingSeconds - hour * 3600 - minute * 60;
        setTimeText(secondView, second);
    }

    /**
     * Values 0 to 9 get a leading zero, values of 10 or more are printed as is, and negative
     * values leave the text unchanged.
     */
    private static void setTimeText(TextView textView, int value) {
        if (value < 0) {
            return;
        }
        if (value < 10) {
            textView.setText(String.format(Locale.getDefault(), "0%d", value));
        } else {
            textView.setText(String.format(Locale.getDefault(), "%d", value));
        }
    }

    public final void bindConfigs(SparseArray<ActivityItem> payAtyItems) {

        if (payAtyItems == null) {
            setVisibility(GONE);
            return;
        }

        boolean hasVipCountDown = false;
        // Stops at the first item whose URL contains the marker; null items and empty URLs are
        // skipped.
        for (int i = 0, size = payAtyItems.size(); i < size; i++) {
            ActivityItem item = payAtyItems.valueAt(i);
            if (item != null && !TextUtils.isEmpty(item.getUrl())
                    && item.getUrl().contains("v_an_shoulei_zfym_djs")) {
                hasVipCountDown = true;
                break;
            }
        }

        if (!hasVipCountDown) {
            setVisibility(GONE);
            return;
        }

        // 拿到倒计时配置
        ActivityConfig activityConfig = ActivityConfigManager.getInstance().getActivityConfig(
                "v_an_shoulei_zfym_djs");

        if (activityConfig == null || TextUtils.isEmpty(activityConfig.activityId)
                || TextUtils.isEmpty(activityConfig.title)) {
            setVisibility(GONE);
            return;
        }

        final String activityId = activityConfig.activityId;

        if (CountDownStore.Holder.getInstance().isExpired(activityId)) {
            setVisibility(GONE);
            return;
        }

        titleView.setText(activityConfig.title);
        this.activityId = activityId;

        // A store value of zero or less means no saved time, so the configured default is used
        // instead.
        int remainingSeconds = CountDownStore.Holder.getInstance().getRemainingSeconds(activityId);
        if (remainingSeconds <= 0) {// 没有剩余时间时用配置的默认时长
            this.remainingSeconds = activityConfig.defaultSeconds;
        } else {// 使用已记录的剩余时间
            this.remainingSeconds = remainingSeconds;
        }

        // A default that is also zero or less hides the view before any image load, listener or
        // record is set up.
        if (this.remainingSeconds <= 0) {
            setVisibility(GONE);
            return;
        }

        // 设置背景图
        ImageLoader.loadImage(getContext(), activityConfig.imageUrl, bgView, R.drawable.pay_activity_count_down_bg);

        updateTimeText();

        // The listener is registered before the record starts, so the first ticks reach it.
        CountDownStore.Holder.getInstance().addListener(countDownListener);
        CountDownStore store = CountDownStore.Holder.getInstance();
        int totalSeconds = this.remainingSeconds;
        boolean call = false;
        if (totalSeconds > 0) {
            ActivityCountDownRecord record;
            if (TextUtils.isEmpty(activityId)) {
                record = null;
            } else {
                // Each activityId gets one record the first time it is seen, and later binds reuse
                // that record.
                if (!store.records.containsKey(activityId)) {
                    ActivityCountDownRecord newRecord = new ActivityCountDownRecord();
                    store.records.put(activityId, newRecord);
                }
                record = store.records.get(activityId);
            }
            if (record != null) {
                record.activityId = activityId;
                // The callback is replaced on every bind and is tied to this store and record.
                record.listener = new CountDownRecordCallback(store, record);
                // When canStart is false, no prefs are written and no start happens, but the view
                // is still shown because the record exists.
                if (record.canStart()) {
                    CountDownPrefs prefs = store.prefs;
                    // 首次开始时记下起始时间和总时长
                    if (!prefs.contains(activityId)) {
                        prefs.editor.putLong("start_" + activityId, SystemClock.elapsedRealtime() / 1000L);
                        prefs.editor.putLong("total_" + activityId, totalSeconds);
                        prefs.editor.commit();
                    }
                    // The store's remaining time is read again after the prefs write; a value of
                    // zero or less falls back to totalSeconds, so for example a default of 600
                    // starts at 600 either way.
                    int savedSeconds = CountDownStore.Holder.getInstance().getRemainingSeconds(activityId);
                    record.setTotalSeconds(savedSeconds <= 0 ? totalSeconds : savedSeconds);
                    record.setIntervalSeconds(1);
                    record.start();
                }
                // The view is shown whenever a record exists, whether or not it was just started.
                call = true;
            }
        }
        if (call) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public final void reset() {
        setVisibility(GONE);
        CountDownStore.Holder.getInstance().removeListener(countDownListener);
        // Setting an empty id makes both callbacks return early, even if the store still delivers
        // events.
        activityId = "";
        remainingSeconds = 0;
    }

    /**
     * Events from the store are matched against the currently bound activityId, so other
     * activities' ticks are dropped.
     */
    private CountDownStore.CountDownListener countDownListener = new CountDownStore.CountDownListener() {
        @Override
        public void onTick(String theActivityId, int seconds) {
            if (TextUtils.isEmpty(activityId)) {
                return;
            }

            if (TextUtils.equals(activityId, theActivityId)) {
                remainingSeconds = seconds;
                updateTimeText();
            }
        }

        // The view is hidden before the listener is called, so the listener sees it already gone.
        @Override
        public void onFinish(String theActivityId) {
            if (TextUtils.isEmpty(activityId)) {
                return;
            }
            if (TextUtils.equals(activityId, theActivityId)) {
                setVisibility(GONE);
                if (visibleListener != null) {
                    visibleListener.onCountDownEnd();
                }
            }
        }
    };

    public final void setCountDownTipViewVisibleListener(CountDownVisibleListener visibleListener) {
        this.visibleListener = visibleListener;
    }
}
