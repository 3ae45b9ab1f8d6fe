/*
 * Dialog-style activity that tells the user which storage and download directory are in use and
 * how much space is left there. onCreate reads the download directory and the storage-location
 * setting, measures available and total bytes on the primary or secondary sdcard path, and fills a
 * text line and a round progress bar of used space. A touch-down outside the window finishes the
 * activity. The right button reports a stat event carrying the default download config name and
 * then closes the activity. onAttachedToWindow narrows the window to the screen width less 36dp.
 */
package com.cyvolio.downloadprovider.download.create;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.businessutil.DownloadPathUtil;
import com.cyvolio.downloadprovider.businessutil.DownloadSettings;
import com.cyvolio.downloadprovider.commonutil.ConvertUtil;
import com.cyvolio.video.common.view.RoundProgressBar;
import com.cyvolio.downloadprovider.personal.settings.ChooseDownloadSDCardActivity;
import com.cyvolio.downloadprovider.service.downloads.config.DownloadConfigHelper;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.common.androidutil.StorageUtil;

public class StorageTipActivity extends BaseActivity implements View.OnClickListener {

    private TextView nameText = null;
    private TextView pathText = null;
    private TextView sizeText = null;
    private TextView leftButton = null;
    private RoundProgressBar progressBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_storage_tip);

        nameText = (TextView) findViewById(R.id.dlg_storage_tip_name);
        pathText = (TextView) findViewById(R.id.dlg_storage_tip_path);
        sizeText = (TextView) findViewById(R.id.dlg_storage_tip_size);
        leftButton = (TextView) findViewById(R.id.dlg_storage_tip_left_btn);
        progressBar = (RoundProgressBar) findViewById(R.id.dlg_storage_tip_size_rpbar);
        // The left button is hidden, and only the right button gets this activity as its click
        // listener here.
        leftButton.setVisibility(View.GONE);
        findViewById(R.id.dlg_storage_tip_right_btn).setOnClickListener(this);

        // If the location setting is neither 1 nor 2, both sizes stay 0 and the bar shows 0 of 0.
        long totalSize = 0;
        long leftSize = 0;
        int nameId = 0;

        String dir = DownloadPathUtil.getDownloadDir(this);
        int location = DownloadSettings.getInstance().getStorageLocation();
        // 1：主存储卡，2：外置存储卡
        if(1 == location) {
            // Fully qualified because the imported StorageUtil is the common.androidutil class,
            // which supplies the size queries; the path lookup comes from a different StorageUtil.
            String wantedStoragePath = com.cyvolio.downloadprovider.util.StorageUtil.getPrimarySdcardPath();
            leftSize = StorageUtil.getAvailableSize(wantedStoragePath);
            totalSize = StorageUtil.getTotalSize(wantedStoragePath);
            nameId = R.string.primary_sdcard_name;
        }else if (2 == location) {
            String wantedStoragePath = com.cyvolio.downloadprovider.util.StorageUtil.getSecondarySdcardPath();
            leftSize = StorageUtil.getAvailableSize(wantedStoragePath);
            totalSize = StorageUtil.getTotalSize(wantedStoragePath);
            nameId = R.string.saved_sdcard_name;
        }

        // The text is built as storage name, then directory, then the tip string, joined without
        // separators.
        nameText.setText(getString(nameId) + dir + getString(R.string.storage_tip_tip));
        progressBar.setText(getString(R.string.storage_left_size_new, ConvertUtil.convertFileSize(leftSize, 1)));
        // For example, a total of 64000 and 16000 available gives a used size of 48000, so the bar
        // fills three quarters. If the available figure exceeds the total, the used size is
        // clamped to 0 rather than going negative.
        long usedSize = (totalSize >= leftSize) ? (totalSize - leftSize) : 0;
        progressBar.setMax(totalSize);
        progressBar.setProgress(usedSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean isToFinish = false;
        // Only the initial press is tested; move and up events go straight to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            int x = (int) event.getX();
            int y = (int) event.getY();
            int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
            View decorView = getWindow().getDecorView();

            // Coordinates are relative to the window, so a press inside the slop margin still
            // counts as inside: with a slop of 16, x = -10 keeps the dialog open and x = -20
            // closes it.
            if (x < -slop || y < -slop || x > (decorView.getWidth() + slop)
                    || y > (decorView.getHeight() + slop)) {
                isToFinish = true;
            }
        }

        if (isToFinish) {
            finish();
            // The touch is consumed so that super does not also handle the event that closed the
            // dialog.
            return true;
        }

        return super.onTouchEvent(event);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window width is the screen width minus 36dp converted to pixels; for example, if
        // that margin is 108 px on a 1080 px screen, the width becomes 972.
        attributes.width = (ScreenUtil.getScreenWidth(getApplicationContext())- DensityUtil.dip2px(this, 36.0F));
        this.getWindow().setAttributes(attributes);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_storage_tip_left_btn:
                finish();
                ChooseDownloadSDCardActivity.start(this);
                break;
            case R.id.dlg_storage_tip_right_btn:
                String configName = DownloadConfigHelper.getDefaultConfig();
                // The event is sent before finish(), so it is reported on every close made through
                // this button.
                StatReporter.report(StatEvent.build("android_download", "dl_first_create_pop").add("default_config", configName));

                finish();
                break;
            default:
                break;
        }
    }
}
