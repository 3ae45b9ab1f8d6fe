/*
 * Speed test screen that shows the result on an arc dial, a row of digit images and an info text.
 * onCreate binds the views, reads the download_list extra, shows the current network type and
 * registers a network change listener. onDestroy unregisters the listener and stops any running
 * task. The start button calls toggleDetection, which either stops the current SpeedTestTask or
 * configures a new one and hands it to SpeedTestExecutor. The end of a test reaches
 * onDetectFinished, which sets the dial, the digits and a text chosen by speed band. Speeds are
 * divided by 1024 for KB and again for MB.
 */
package com.cyvolio.downloadprovider.personal.settings.speedcheck;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.personal.settings.ArcProgressBarView;
import com.cyvolio.downloadprovider.util.NetworkChangeManager;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.xllib.android.NetworkHelper;

/**
 * 网络测速Activity
 */
public class SpeedDetectionActivity extends BaseActivity {

    static final String TAG = SpeedDetectionActivity.class.getSimpleName();
    /**
     * Holds the current task, or null when there is none. toggleDetection checks it together with
     * its running flag to choose between stopping and starting, and onDestroy stops it.
     */
    SpeedTestTask detectTask = null;
    TextView infoText = null;
    private ImageView unitsView = null;
    private ImageView tenthsView = null;
    private ImageView tensView = null;
    private ImageView hundredsView = null;
    ArcProgressBarView progressView = null;
    Button actionButton = null;
    
    private TextView titleView;
    private View backButton;
    private ImageView networkTypeView;
    private ImageView unitView;

    // 角度
    private final float dialMaxAngle = 262.0f;
    // 段
    private final float dialSegmentAngle = dialMaxAngle / 8.0f;

    /**
     * True only when a network is available and it is not Wi-Fi. In that case toggleDetection
     * shows a toast before starting.
     */
    boolean notWifi = false;

    // 为 1 时显示面向下载的测速结果文案
    int downloadList;


    /**
     * Wraps this activity. It is registered in onCreate and removed in onDestroy.
     */
    private NetworkChangeManager.OnNetworkChangeListener networkListener = new NetworkChangeListener(this);
    
    /**
     * Attached to actionButton in onCreate; a click leads to toggleDetection.
     */
    private View.OnClickListener startClickListener = new StartClickHandler(this);

    /**
     * Given to every new task in toggleDetection.
     */
    SpeedTestTask.TaskListener detectListener = new DetectListener(this);

    /**
     * 测速结束，显示结果
     */
    static void onDetectFinished(SpeedDetectionActivity activity, int result, long speed) {
        // The restart label, the dial and the digits are set on success and on failure alike. A
        // result of 0 means success, and any other value takes the error branch.
        activity.actionButton.setText(R.string.speed_detection_btn_restart);
        activity.updateProgress(speed);
        activity.updateSpeedDigits(speed);
        if (result == 0) {
            // The bands are under 51200 (50 KB), under 102400 (100 KB) and under 524288 (512 KB).
            // For example, 307200 (300 KB) falls in the normal band, and a downloadList of 1 swaps
            // in the download-oriented text.
            if (speed < 51200L) {
                activity.infoText.setText(R.string.speed_detection_info_bad);
            } else if (speed >= 51200L && speed < 102400L) {
                activity.infoText.setText(R.string.speed_detection_info_slow);
            } else if (speed >= 102400L && speed < 524288L) {
                activity.infoText.setText(R.string.speed_detection_info_normal);
                if (activity.downloadList == 1) {
                    activity.infoText.setText(R.string.speed_detection_info_normal_download);
                }
            } else {
                activity.infoText.setText(R.string.speed_detection_info_good);
                if (activity.downloadList == 1) {
                    activity.infoText.setText(R.string.speed_detection_info_good_download);
                }
            }
        } else {
            // The button stays disabled with the translucent text color; refreshNetworkState is
            // what enables it again.
            activity.actionButton.setEnabled(false);
            activity.actionButton.setTextColor(0x33606166);
            activity.infoText.setText(R.string.speed_detection_info_network_error);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置 contentView,UI相关初始化 写在这里
        setContentView(R.layout.speed_detection_activity_layout);

        // The extra defaults to 0. Only 1 switches onDetectFinished to the download-oriented
        // texts.
        downloadList = getIntent().getIntExtra("download_list", 0);

        progressView = (ArcProgressBarView) findViewById(R.id.speed_detection_dashboard_progress);
        actionButton = (Button) findViewById(R.id.speed_detection_btn_start);
        hundredsView = (ImageView) findViewById(R.id.speed_detection_dashboard_num_d);
        unitsView = (ImageView) findViewById(R.id.speed_detection_dashboard_num_h);
        tensView = (ImageView) findViewById(R.id.speed_detection_dashboard_num_n);
        tenthsView = (ImageView) findViewById(R.id.speed_detection_dashboard_num_t);
        infoText = (TextView) findViewById(R.id.speed_detection_textview_info);
        networkTypeView = (ImageView) findViewById(R.id.speed_detection_dashboard_networkType);
        unitView = (ImageView) findViewById(R.id.speed_detection_dashboard_unit);
        // The title and the back button are searched only inside the header bar view.
        titleView = (TextView) findViewById(R.id.speed_detection_headerbar).findViewById(R.id.titlebar_title);
        titleView.setText(R.string.speed_detection_title);
        backButton = findViewById(R.id.speed_detection_headerbar).findViewById(R.id.titlebar_left);
        backButton.setOnClickListener(new SpeedBackClickListener(this));

        actionButton.setOnClickListener(startClickListener);

        // Sets the network icon, the button state and the info text once at creation. Later
        // network changes arrive through networkListener.
        refreshNetworkState();
        NetworkChangeManager.addListener(networkListener);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops the static NetworkChangeManager from calling back into this
        // activity after it is destroyed.
        NetworkChangeManager.removeListener(networkListener);
        if (detectTask != null){
            detectTask.stop();
            detectTask = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 刷新网络
     */
    final void refreshNetworkState() {
        // There are three outcomes: Wi-Fi, another network, or no network. With no network,
        // notWifi is false and the button is disabled, so no toast is shown.
        if (NetworkHelper.isNetworkAvailable(getApplicationContext())) {
            if (NetworkHelper.isWifi(getApplicationContext())) {
                notWifi = false;
                networkTypeView.setImageResource(R.drawable.speed_detection_wifi);
            } else {
                notWifi = true;
                networkTypeView.setImageResource(R.drawable.speed_detection_3g);
            }
            actionButton.setEnabled(true);
            actionButton.setTextColor(getResources().getColor(R.color.speed_detection_info));
            // Clears any earlier error or result text once a network is present.
            infoText.setText("");
        } else {
            notWifi = false;
            actionButton.setEnabled(false);
            actionButton.setTextColor(0x33606166);
            infoText.setText(R.string.speed_detection_info_network_error);
        }
    }

    /**
     * 更新Progress，每段速度翻倍
     *
     * @param speed
     */
    final void updateProgress(final long speed) {
        // Maps speed to an angle on a 262-degree dial split into 8 segments of 32.75 degrees. The
        // first two segments each cover 64 KB, and each later one covers twice the previous range.
        // For example, 196608 (192 KB) gives (196608 - 131072) × 32.75 / 131072 + 65.5 = 81.875.
        if (progressView != null) {
            ArcProgressBarView bar = progressView;
            float angle = 0.0f;
            if (speed <= 65536L && speed >= 0L) {
                angle = speed * dialSegmentAngle / 65536.0f;
            } else if (speed <= 131072L) {
                angle = (speed - 65536L) * dialSegmentAngle / 65536.0f + dialSegmentAngle;
            } else if (speed <= 262144L) {
                angle = (speed - 131072L) * dialSegmentAngle / 131072.0f + dialSegmentAngle * 2;
            } else if (speed <= 524288L) {
                angle = (speed - 262144L) * dialSegmentAngle / 262144.0f + dialSegmentAngle * 3;
            } else if (speed <= 1048576L) {
                angle = (speed - 524288L) * dialSegmentAngle / 524288.0f + dialSegmentAngle * 4;
            } else if (speed <= 2097152L) {
                angle = (speed - 1048576L) * dialSegmentAngle / 1048576.0f + dialSegmentAngle * 5;
            } else if (speed <= 4194304L) {
                angle = (speed - 2097152L) * dialSegmentAngle / 2097152.0f + dialSegmentAngle * 6;
            } else if (speed <= 8388608L) {
                angle = (speed - 4194304L) * dialSegmentAngle / 4194304.0f + dialSegmentAngle * 7;
            } else {
                // Above 8388608 (8 MB) the needle is pinned at the full 262 degrees.
                angle = dialMaxAngle;
            }
            bar.setProgress(angle);
        }
    }

    /**
     * 更新图片
     *
     * @param speed
     */
    final void updateSpeedDigits(final long speed) {
        // t is whole KB and b is the leftover bytes. For example, 123456 gives t = 120 and b =
        // 576, which shows 120 with a tenths digit of 576 / 100 = 5.
        int t = (int) (speed / 1024l);
        int b = (int) (speed % 1024l);
        // 1024 KB or more switches to MB. For example, 2621440 gives vt = 2 and vb = 512, so the
        // digits are 0, 0, 2 with tenths 5.
        if (t >= 1024) {
            unitView.setImageResource(R.drawable.speed_detection_unit_mb);
            int vt = (int) (speed / 1024l / 1024l);
            int vb = (int) (speed / 1024l % 1024l);
            setDigitImage(DigitPosition.HUNDREDS, vt / 100);
            setDigitImage(DigitPosition.TENS, (vt % 100) / 10);
            setDigitImage(DigitPosition.UNITS, vt % 10);

            int vt_f = vb / 100;
            setDigitImage(DigitPosition.TENTHS, vt_f);
        } else if (t <= 0) {
            unitView.setImageResource(R.drawable.speed_detection_unit_kb);
            setDigitImage(DigitPosition.TENTHS, 0);
            setDigitImage(DigitPosition.UNITS, 0);
            setDigitImage(DigitPosition.HUNDREDS, 0);
            setDigitImage(DigitPosition.TENS, 0);
        } else {
            unitView.setImageResource(R.drawable.speed_detection_unit_kb);
            setDigitImage(DigitPosition.HUNDREDS, t / 100);
            setDigitImage(DigitPosition.TENS, (t % 100) / 10);
            setDigitImage(DigitPosition.UNITS, t % 10);

            int vt_f = b / 100;
            setDigitImage(DigitPosition.TENTHS, vt_f);
        }
        // 高位数字为零时不显示
        Drawable.ConstantState constent = getResources().getDrawable(R.drawable.speed_detection_num_0).getConstantState();
        // Zero detection compares drawable constant states with the digit-0 resource, so it relies
        // on setDigitImage having just set these images.
        if (hundredsView.getDrawable().getConstantState().equals(constent)
                && tensView.getDrawable().getConstantState().equals(constent)
                && unitsView.getDrawable().getConstantState().equals(constent)){
            // All three zero happens only in the under-1 KB case, and then all three stay visible.
            hundredsView.setVisibility(View.VISIBLE);
            tensView.setVisibility(View.VISIBLE);
            unitsView.setVisibility(View.VISIBLE);
        } else if(hundredsView.getDrawable().getConstantState().equals(constent)
                && tensView.getDrawable().getConstantState().equals(constent)){
            // Two leading zeros, as in 5 KB, leave only the units digit showing.
            hundredsView.setVisibility(View.GONE);
            tensView.setVisibility(View.GONE);
            unitsView.setVisibility(View.VISIBLE);
        } else if(hundredsView.getDrawable().getConstantState().equals(constent)){
            // Only the hundreds digit is zero, as in 10 KB (0, 1, 0), so the tens and units digits
            // show.
            hundredsView.setVisibility(View.GONE);
            tensView.setVisibility(View.VISIBLE);
            unitsView.setVisibility(View.VISIBLE);
        } else{
            hundredsView.setVisibility(View.VISIBLE);
            tensView.setVisibility(View.VISIBLE);
            unitsView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置数字
     * @param idx
     * @param digit
     */
    private void setDigitImage(int idx, int digit) {
        // A digit outside 0 to 9 leaves res_value at -1, and no view is changed.
        int res_value = -1;
        switch (digit) {
            case 1:
                res_value = R.drawable.speed_detection_num_1;
                break;
            case 9:
                res_value = R.drawable.speed_detection_num_9;
                break;
            case 2:
                res_value = R.drawable.speed_detection_num_2;
                break;
            case 8:
                res_value = R.drawable.speed_detection_num_8;
                break;
            case 3:
                res_value = R.drawable.speed_detection_num_3;
                break;
            case 7:
                res_value = R.drawable.speed_detection_num_7;
                break;
            case 6:
                res_value = R.drawable.speed_detection_num_6;
                break;
            case 4:
                res_value = R.drawable.speed_detection_num_4;
                break;
            case 5:
                res_value = R.drawable.speed_detection_num_5;
                break;
            case 0:
                res_value = R.drawable.speed_detection_num_0;
                break;
        }

        if (res_value != -1) {
            // The DigitPosition value minus 1 indexes DigitIndexMap.cases. The looked-up case
            // picks the view: 1 hundreds, 2 tens, 3 units, 4 tenths.
            switch (DigitIndexMap.cases[idx - 1]) {
                case 1:
                    hundredsView.setImageResource(res_value);
                    break;
                case 2:
                    tensView.setImageResource(res_value);
                    break;
                case 3:
                    unitsView.setImageResource(res_value);
                    break;
                case 4:
                    tenthsView.setImageResource(res_value);
                    break;
            }
        }
    }

    /**
     * 开始或停止测速
     */
    static void toggleDetection(SpeedDetectionActivity activity) {
        // The click is reported before the branch, so starts and stops are both counted.
        StatReporter.report(StatEvent.build("speed_detection", "test_net"));
        if (activity.detectTask != null && activity.detectTask.running) {
            // When stop returns false, the display is reset to zero with the restart label. When
            // it returns true, the display is left as is.
            if (!activity.detectTask.stop()) {
                activity.updateSpeedDigits(0L);
                activity.updateProgress(0L);
                activity.actionButton.setText(R.string.speed_detection_btn_restart);
            }
            // The task is dropped in both cases, so the next click starts a new one.
            activity.detectTask = null;
            activity.infoText.setText("");
        } else {
            activity.infoText.setText(R.string.speed_detection_info_prepare);
            activity.progressView.setProgress(0.0f);
            if (activity.notWifi) {
                Context applicationContext = activity.getApplicationContext();
                XLToast.showToast(applicationContext, activity.getString(R.string.speed_detection_notify_not_wifi));
            }
            activity.detectTask = new SpeedTestTask();
            SpeedTestTask task = activity.detectTask;
            SpeedTestTask.TaskListener listener = activity.detectListener;
            // The fresh task is configured only when it reports not running. Its listener, its
            // running flag and its handler are all set before onStart and before execution.
            if (!task.running) {
                task.timeLimit = 15;
                task.listener = listener;
                task.running = true;
                task.connectTimeout = 5000;
                task.readTimeout = 5000;
                task.handler = new SpeedTestTask.TaskHandler(task);
                if (task.listener != null) {
                    // onStart runs on the calling thread before the task is handed to the
                    // executor.
                    task.listener.onStart();
                }
                TaskCallback callback = new TaskCallback(task);
                // The runner and the callback both wrap the same task and are handed to
                // SpeedTestExecutor together.
                SpeedTestExecutor.execute(new TaskRunner(task), callback);
            }
            // While a test runs, the button shows the end label, and the next click goes to the
            // stop branch.
            activity.actionButton.setText(R.string.speed_detection_btn_end);
        }
    }

    /**
     * The position codes 1 to 4 passed as idx to setDigitImage, which subtracts 1 to index
     * DigitIndexMap.cases.
     */
    static final class DigitPosition {
        protected DigitPosition() {
        } 

        public static final int HUNDREDS = 1;
        public static final int TENS = 2;
        public static final int UNITS = 3;
        public static final int TENTHS = 4;
    }

}
