/*
 * Download settings screen for the maximum number of running tasks (1 to 5), a speed limit chosen
 * on a 0–1024 KB/s seek bar, the Wi-Fi warning, auto-install, auto-delete and SD-card choice.
 * initViews loads each value from CloudAccelManager and resets out-of-range ones. Clicks flip
 * switches and store most choices right away; the task count is saved only in saveSettings, which
 * onPause calls. saveSettings also pushes the task count and speed limit to downloadManager.
 * onResume refreshes the buttons and badges and posts a delayed refresh. "New" badges are marked
 * clicked on tap and hidden on the next resume.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.SlipButton;
import com.cyvolio.downloadprovider.model.CloudAccelManager;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.util.LogUtil;

public class TaskSettingActivity extends BaseActivity implements View.OnClickListener, com.cyvolio.downloadprovider.app.ui.OnSwitchChangedListener {

    public static final String TAG = TaskSettingActivity.class.getSimpleName();

    private View titleBarLeft;

    private TextView titleText;

    private View chooseSdLayout;
    private View speedLimitLayout;
    private View chooseSdButton;
    private View chooseSdNewFlag;
    /**
     * Kept within 1 to 5 by initViews and the plus/minus handlers.
     */
    private int taskNum;
    private View wifiWarnNewFlag;
    private View taskNumMinus;
    private View taskNumPlus;
    private TextView taskNumText;
    private View taskNumNewFlag;

    private RelativeLayout autoInstallLayout;
    private RelativeLayout wifiWarnLayout;
    private SlipButton speedLimitSwitch;
    private View speedLimitNewFlag;
    private SlipButton autoInstallSwitch;
    private SlipButton wifiWarnSwitch;
    private SlipButton deletePacketSwitch;
    private View deletePacketLayout;
    private View speedDetailLayout;
    SeekBar speedSeekBar;

    private LinearLayout speedTips;
    private TextView speedTipsText;
    /**
     * Mirrors the speed-limit switch; read by the layout and seek bar refresh methods and by
     * saveSettings.
     */
    boolean speedLimitEnabled;
    /**
     * Width captured on a speed-limit click, used as a fallback when the seek bar hasn't been laid
     * out and reports width 0.
     */
    private int speedLimitLayoutWidth = 0;
    private LinearLayout.LayoutParams speedTipsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * Centres the tip over the thumb: width × progress ÷ max, minus half the tip width, clamped to
     * between 0 and width − tipWidth − 2. For a width of 600 and a tip width of 80: progress 512
     * gives 260, progress 1024 gives 560, which clamps to 518, and progress 0 gives −40, which
     * clamps to 0.
     */
    private int computeTipsLeftMargin(int progress) {
        int width = this.speedSeekBar.getWidth();
        if (width == 0) {
            width = this.speedLimitLayoutWidth;
        }
        int tipsWidth = this.speedTips.getWidth();
        // The 1.0d factor makes the division floating point, so small progress values aren't
        // truncated to 0 before scaling.
        int margin = (int) (width * progress * 1.0d / this.speedSeekBar.getMax()) - tipsWidth / 2;
        return margin < 0 ? 0 : margin + tipsWidth >= width + (-2) ? (width - tipsWidth) - 2 : margin;
    }

    /**
     * Minus is disabled at 1 and plus at 5, matching the bounds the click handlers enforce.
     */
    private void updateTaskNumButtons() {
        if (this.taskNum <= 1) {
            this.taskNumMinus.setEnabled(false);
        } else {
            this.taskNumMinus.setEnabled(true);
        }
        if (this.taskNum >= 5) {
            this.taskNumPlus.setEnabled(false);
        } else {
            this.taskNumPlus.setEnabled(true);
        }
    }

    private void startActivityWithAnimation(Class cls) {
        startActivity(new Intent(this, (Class<?>) cls));
        overridePendingTransition(R.anim.translate_between_interface_right_in, R.anim.translate_between_interface_left_out);
    }

    /**
     * A stored value outside 10 to 1024 is replaced by 512 and written back. For example, a stored
     * 5 returns 512 and saves 512.
     */
    private int getSavedSpeedLimit() {
        int speedLimit = CloudAccelManager.getInstance().getSpeedLimitValue(this);
        if (speedLimit < 10 || speedLimit > 1024) {
            speedLimit = 512;
            CloudAccelManager.getInstance().setSpeedLimitValue(512, this);
        }
        return speedLimit;
    }

    /**
     * An enabled limit gets a fixed 48 dp row height. A disabled one wraps its content and is
     * centred vertically.
     */
    final void updateSpeedLimitLayout() {
        LinearLayout.LayoutParams layoutParams;
        if (!this.speedLimitEnabled) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        } else {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LogUtil.dipToPx(this, 48.0f));
        }
        // Both states use the same zero margins and the same 11/24/11/2 dp padding; only the
        // height and gravity differ.
        layoutParams.setMargins(0, 0, 0, 0);
        this.speedLimitLayout.setPadding(LogUtil.dipToPx(this, 11.0f), LogUtil.dipToPx(this, 24.0f), LogUtil.dipToPx(this, 11.0f), LogUtil.dipToPx(this, 2.0f));
        this.speedLimitLayout.setLayoutParams(layoutParams);
    }

    private void initViews() {
        this.titleText = (TextView) findViewById(R.id.titlebar_title);
        this.titleText.setText(R.string.sett_task);
        this.titleBarLeft = findViewById(R.id.titlebar_left);
        this.titleBarLeft.setOnClickListener(this);
        this.chooseSdButton = findViewById(R.id.sett_choose_sd);
        this.chooseSdLayout = findViewById(R.id.sett_choose_sd_layout);
        this.chooseSdNewFlag = findViewById(R.id.sett_choose_sd_new_flag);
        this.chooseSdButton.setOnClickListener(this);
        this.chooseSdLayout.setOnClickListener(this);
        // The SD-card chooser row is hidden when no extra card is found.
        if (LogUtil.getExtraSdcard() == null) {
            this.chooseSdLayout.setVisibility(View.GONE);
        }
        this.speedLimitLayout = findViewById(R.id.sett_speed_limit_layout);
        this.speedLimitLayout.setOnClickListener(this);
        this.speedLimitSwitch = (SlipButton) findViewById(R.id.sett_speed_limit_switch);
        this.speedLimitEnabled = CloudAccelManager.getInstance().isSpeedLimitEnabled(this);
        this.speedLimitSwitch.setChecked(this.speedLimitEnabled, false);
        this.speedLimitNewFlag = findViewById(R.id.sett_speed_limit_new_flag);
        this.speedTips = (LinearLayout) findViewById(R.id.sett_speed_tips);
        this.speedTipsText = (TextView) findViewById(R.id.sett_speed_tips_text);
        this.speedDetailLayout = findViewById(R.id.sett_speed_detail_layout);
        this.speedSeekBar = (SeekBar) findViewById(R.id.sett_speed_seekbar);
        // 1024 matches the upper bound that getSavedSpeedLimit accepts.
        this.speedSeekBar.setMax(1024);
        this.speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        this.speedDetailLayout.setVisibility(View.VISIBLE);
        this.taskNumMinus = findViewById(R.id.sett_task_num_minus);
        this.taskNumMinus.setOnClickListener(this);
        this.taskNumPlus = findViewById(R.id.sett_task_num_plus);
        this.taskNumPlus.setOnClickListener(this);
        this.taskNumText = (TextView) findViewById(R.id.sett_task_num_text);
        this.taskNum = CloudAccelManager.getInstance().getMaxTaskNum(this);
        // A stored count outside 1 to 5 is reset to 3 and saved at once.
        if (this.taskNum < 1 || this.taskNum > 5) {
            this.taskNum = 3;
            CloudAccelManager.getInstance().setMaxTaskNum(this.taskNum, this);
        }
        this.taskNumText.setText(new StringBuilder(String.valueOf(this.taskNum)).toString());
        this.taskNumNewFlag = findViewById(R.id.sett_task_num_new_flag);
        this.wifiWarnLayout = (RelativeLayout) findViewById(R.id.sett_wifi_warn_layout);
        this.autoInstallLayout = (RelativeLayout) findViewById(R.id.sett_auto_install_layout);
        this.wifiWarnSwitch = (SlipButton) findViewById(R.id.sett_wifi_warn);
        this.autoInstallSwitch = (SlipButton) findViewById(R.id.sett_auto_install);
        this.deletePacketSwitch = (SlipButton) findViewById(R.id.sett_delete_packet);
        this.deletePacketLayout = findViewById(R.id.sett_delete_packet_layout);
        boolean wifiWarn = CloudAccelManager.getInstance().isWifiWarnEnabled(this);
        this.wifiWarnSwitch.setChecked(wifiWarn, false);
        this.wifiWarnLayout.setOnClickListener(this);
        this.wifiWarnNewFlag = findViewById(R.id.sett_download_wifi_warn_new_flag);
        // Only the auto-install and delete switches get this listener; the Wi-Fi warning is stored
        // directly in onClick.
        this.autoInstallSwitch.setOnSwitchChangedListener(this);
        this.autoInstallSwitch.setChecked(CloudAccelManager.getInstance().isAutoInstallEnabled(this), false);
        this.autoInstallLayout.setOnClickListener(this);
        this.deletePacketSwitch.setOnSwitchChangedListener(this);
        this.deletePacketLayout.setOnClickListener(this);
        this.deletePacketSwitch.setChecked(CloudAccelManager.getInstance().isAutoDeleteEnabled(this), false);
    }

    /**
     * Runs on each resume, so a badge marked clicked before another screen opened is gone when the
     * user comes back.
     */
    private void hideClickedNewFlags() {
        if (CloudAccelManager.getInstance().isNewFlagClicked(this, R.id.sett_choose_sd_new_flag)) {
            this.chooseSdNewFlag.setVisibility(View.GONE);
        }
        if (CloudAccelManager.getInstance().isNewFlagClicked(this, R.id.sett_speed_limit_new_flag)) {
            this.speedLimitNewFlag.setVisibility(View.GONE);
        }
        if (CloudAccelManager.getInstance().isNewFlagClicked(this, R.id.sett_task_num_new_flag)) {
            this.taskNumNewFlag.setVisibility(View.GONE);
        }
        if (CloudAccelManager.getInstance().isNewFlagClicked(this, R.id.sett_download_wifi_warn_new_flag)) {
            this.wifiWarnNewFlag.setVisibility(View.GONE);
        }
    }

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
    }

    /**
     * The task count is stored and reported only when it changed, but the running-task cap is
     * applied every time. A progress below 10 becomes 512; for example, progress 4 with the limit
     * on saves and applies 512. A disabled limit is passed to the download manager and the
     * reporter as -1.
     */
    private void saveSettings() {
        int savedTaskNum = CloudAccelManager.getInstance().getMaxTaskNum(this);
        if (this.taskNum != savedTaskNum) {
            CloudAccelManager.getInstance().setMaxTaskNum(this.taskNum, this);
            new OpenWithReporter().reportTaskNum(this.taskNum);
        }
        this.downloadManager.setMaxRunningTasks(this.taskNum);
        int progress = this.speedSeekBar.getProgress();
        if (progress < 10) {
            progress = 512;
        }
        CloudAccelManager.getInstance().setSpeedLimitValue(progress, this);
        CloudAccelManager.getInstance().setSpeedLimitEnabled(this.speedLimitEnabled, this);
        this.downloadManager.setSpeedLimit(this.speedLimitEnabled ? progress : -1);
        new OpenWithReporter().reportSpeedLimit(!this.speedLimitEnabled ? -1 : progress);
    }

    /**
     * Loads the saved limit (already corrected to the 10–1024 range) into the seek bar. When the
     * limit is off, it also disables the bar and hides its detail row.
     */
    final void refreshSpeedSeekBar() {
        int speedLimit = getSavedSpeedLimit();
        this.speedSeekBar.setThumbOffset(0);
        this.speedSeekBar.setProgress(speedLimit);
        if (!this.speedLimitEnabled) {
            this.speedSeekBar.setEnabled(false);
            this.speedDetailLayout.setVisibility(View.GONE);
        } else {
            this.speedSeekBar.setEnabled(true);
            this.speedDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The label shows the raw progress, e.g. "512KB/s", and its left margin follows the thumb.
     */
    final void updateSpeedTips() {
        int progress = this.speedSeekBar.getProgress();
        this.speedTipsText.setText(progress + "KB/s");
        this.speedTipsParams.leftMargin = computeTipsLeftMargin(progress);
        this.speedTips.setLayoutParams(this.speedTipsParams);
    }

    @Override
    public void onSwitchChanged(View view, boolean checked) {
        switch (view.getId()) {
            case R.id.sett_auto_install:
                CloudAccelManager.getInstance().setAutoInstallEnabled(checked, this);
                LogUtil.log(TAG, "setAutoApkInstallState " + checked);
                break;
            case R.id.sett_delete_packet:
                CloudAccelManager.getInstance().setAutoDeleteEnabled(checked, this);
                LogUtil.log(TAG, "setAutoApkDelete " + checked);
                new OpenWithReporter().reportSwitch("SZ/ZDSCAZB", checked);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finishWithAnimation();
                break;
            case R.id.sett_choose_sd_layout:
            case R.id.sett_choose_sd:
                CloudAccelManager.getInstance().setNewFlagClicked(this, R.id.sett_choose_sd_new_flag);
                startActivityWithAnimation(ChooseSDcardActivity.class);
                break;
            case R.id.sett_speed_limit_layout:
            case R.id.sett_speed_limit_switch:
                CloudAccelManager.getInstance().setNewFlagClicked(this, R.id.sett_speed_limit_new_flag);
                // The new state comes from the switch's current state rather than the field, then
                // the value and flag are saved right away. The row width is taken before the
                // layout changes so computeTipsLeftMargin has a fallback. The layout, seek bar and
                // tips are then refreshed in that order, because the tips read the seek bar
                // progress.
                this.speedLimitEnabled = !this.speedLimitSwitch.isChecked();
                this.speedLimitSwitch.setChecked(this.speedLimitEnabled, false);
                int progress = this.speedSeekBar.getProgress();
                if (progress < 10) {
                    progress = 512;
                }
                CloudAccelManager.getInstance().setSpeedLimitValue(progress, this);
                CloudAccelManager.getInstance().setSpeedLimitEnabled(this.speedLimitEnabled, this);
                this.speedLimitLayoutWidth = this.speedLimitLayout.getWidth();
                updateSpeedLimitLayout();
                refreshSpeedSeekBar();
                updateSpeedTips();
                break;
            case R.id.sett_task_num_minus:
                CloudAccelManager.getInstance().setNewFlagClicked(this, R.id.sett_task_num_new_flag);
                // The count drops only while it stays at least 1; the buttons are re-evaluated
                // either way.
                int decreased = this.taskNum - 1;
                if (decreased >= 1) {
                    this.taskNum = decreased;
                    this.taskNumText.setText(new StringBuilder(String.valueOf(this.taskNum)).toString());
                }
                updateTaskNumButtons();
                break;
            case R.id.sett_task_num_plus:
                CloudAccelManager.getInstance().setNewFlagClicked(this, R.id.sett_task_num_new_flag);
                int increased = this.taskNum + 1;
                if (increased <= 5) {
                    this.taskNum = increased;
                    this.taskNumText.setText(new StringBuilder(String.valueOf(this.taskNum)).toString());
                }
                updateTaskNumButtons();
                break;
            case R.id.sett_wifi_warn_layout:
            case R.id.sett_wifi_warn:
                CloudAccelManager.getInstance().setNewFlagClicked(this, R.id.sett_download_wifi_warn_new_flag);
                boolean wifiWarnEnabled = !this.wifiWarnSwitch.isChecked();
                this.wifiWarnSwitch.setChecked(wifiWarnEnabled, false);
                CloudAccelManager.getInstance().setWifiWarnEnabled(wifiWarnEnabled, this);
                break;
            case R.id.sett_auto_install_layout:
                // Tapping the row flips the switch; unlike the Wi-Fi row, this handler writes
                // nothing to CloudAccelManager itself.
                this.autoInstallSwitch.setChecked(this.autoInstallSwitch.isChecked() ? false : true, true);
                break;
            case R.id.sett_delete_packet_layout:
                this.deletePacketSwitch.setChecked(this.deletePacketSwitch.isChecked() ? false : true, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bt_sett_task);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Settings are saved and applied each time the screen leaves the foreground, including
        // when it opens the SD-card chooser.
        saveSettings();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTaskNumButtons();
        // The refresh is posted 50 ms later instead of run inline.
        new Handler().postDelayed(new DelayedRefreshRunnable(this), 50L);
        hideClickedNewFlags();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
