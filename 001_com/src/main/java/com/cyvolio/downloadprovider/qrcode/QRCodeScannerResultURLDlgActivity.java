/*
 * Dialog-styled activity that takes the "url" intent extra, classifies it and offers one action on
 * its OK button: download, open URL or copy. onCreate decodes the extra to detect a
 * "fileName=<name>;<url>" prefix, picks the title and icon from the resolved file name's category,
 * and wires the button. createDownloadTask splits that prefix back out and submits a task through
 * taskHelper. handleTaskMessage reacts to task messages by opening the download screen or an alarm
 * dialog, then closes the activity.
 */
package com.cyvolio.downloadprovider.qrcode;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.download.create.ThunderTaskActivity;
import com.cyvolio.downloadprovider.download.create.UrlTaskCreateInfo;
import com.cyvolio.downloadprovider.download.create.TaskCreateInfo;
import com.cyvolio.downloadprovider.service.downloads.create.TaskCreateResult;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.UrlTypeUtil;
import com.cyvolio.downloadprovider.util.XLAlarmDialogActivity;

import java.net.URLDecoder;

public class QRCodeScannerResultURLDlgActivity extends ThunderTaskActivity {
    private TextView cancelButton;
    private TextView contentView;
    private TextView fileNameView;
    private TextView fileSizeView;
    private TextView okButton;
    private TextView titleView;
    private ImageView typeIconView;
    private com.cyvolio.downloadprovider.common.handler.TaskListener taskListener = new TaskMessageListener(this);
    /**
     * Declared after taskListener because field initializers run in textual order; reversing them
     * would pass null to TaskEventHandler.
     */
    com.cyvolio.downloadprovider.common.handler.TaskEventHandler taskHelper = new com.cyvolio.downloadprovider.common.handler.TaskEventHandler(this.taskListener);
    String url;

    /**
     * Both handled message kinds finish the activity, while any other message returns and leaves
     * it open. On a failure, the alarm dialog only appears when arg1 is 102409 and obj holds a
     * TaskInfo.
     */
    static void handleTaskMessage(QRCodeScannerResultURLDlgActivity activity, Message message) {
        switch (message.what) {
            case MSG_TASK_CREATED:
                com.cyvolio.downloadprovider.download.DownloadLauncher.start(activity, "qr_scan");
                break;
            case MSG_TASK_CREATE_FAILED:
                if (message.arg1 == 102409) {
                    TaskInfo taskInfo = (TaskInfo) message.obj;
                    if (taskInfo != null) {
                        XLAlarmDialogActivity.show(activity, taskInfo.mTaskId);
                    }
                }
                break;
            default:
                return;
        }
        activity.finish();
    }

    static void createDownloadTask(QRCodeScannerResultURLDlgActivity activity, String text) {
        String fileName;
        String url;
        // text may be "fileName=<name>;<url>"
        if (text.startsWith("fileName=")) {
            fileName = null;
            try {
                fileName = text.substring(9, text.indexOf(";h"));
                url = text.substring(text.indexOf(";h") + 1, text.length());
            } catch (Exception e) {
                url = text;
            }
        } else {
            fileName = null;
            url = text;
        }
        new StringBuilder("createTaskDownload url=").append(url).append(",fileName=").append(fileName);
        TaskCreateInfo createInfo = new UrlTaskCreateInfo(1, url, null);
        createInfo.source = "manual/manual_codeScan";
        activity.createTaskDownload(url, fileName, 0L, null, createInfo, null, activity.taskHelper);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.url = getIntent().getStringExtra("url");
        setContentView(R.layout.qrcode_result_url_dialog);
        this.titleView = (TextView) findViewById(R.id.ca_type_title);
        this.typeIconView = (ImageView) findViewById(R.id.ca_type_img);
        this.fileNameView = (TextView) findViewById(R.id.ca_xl_filename);
        this.fileSizeView = (TextView) findViewById(R.id.ca_xl_filesize);
        this.contentView = (TextView) findViewById(R.id.ca_xl_content);
        this.okButton = (TextView) findViewById(R.id.ca_operate_btn_ok);
        this.cancelButton = (TextView) findViewById(R.id.ca_operate_btn_cancel);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        // Centres the dialog window.
        winParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(winParams);
        String url = this.url;
        // When the decoded text carries the fileName= prefix, the type from UrlTypeUtil is
        // overridden to 1. headString keeps that prefix up to and including the ';', for example
        // "fileName=a.mp4;". If decoding throws, type keeps the UrlTypeUtil value and headString
        // stays null.
        int type = UrlTypeUtil.getUrlType(this.url);
        String headString = null;
        try {
            String decodedUrl = URLDecoder.decode(url, "UTF-8");
            if (decodedUrl.startsWith("fileName=")) {
                type = 1;
            }
            if (decodedUrl.startsWith("fileName=") && decodedUrl.contains(";h")) {
                headString = decodedUrl.substring(0, decodedUrl.indexOf(";h") + 1);
            }
        } catch (Exception e) {
            // undecodable url: keep what was found so far
        }
        // The name is resolved from the raw extra, not from the decoded text.
        String fileName = UrlTypeUtil.UrlHelper.resolve(url);
        // Names in a known category get the download title and that category's icon, except those
        // ending in htm or html (all-lowercase or all-uppercase only). Everything else is shown as
        // a web link.
        if (XLFileTypeUtil.getFileCategoryType(fileName) != XLFileTypeUtil.EFileCategoryType.E_OTHER_CATEGORY
                && !fileName.endsWith("html") && !fileName.endsWith("HTML")
                && !fileName.endsWith("htm") && !fileName.endsWith("HTM")) {
            int fileIcon = XLFileTypeUtil.getFileIconResId(fileName);
            this.titleView.setText(getResources().getText(R.string.title_qrcode_scan_result_download));
            this.typeIconView.setImageResource(fileIcon);
        } else {
            this.typeIconView.setImageResource(R.drawable.scancode_web_small_icon);
            this.titleView.setText(getResources().getText(R.string.title_qrcode_scan_result_open_url));
        }
        this.fileNameView.setText(fileName);
        // Size and content are hidden, so the file name is vertically centred alone.
        this.fileSizeView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 15 and -1 are RelativeLayout.CENTER_VERTICAL and RelativeLayout.TRUE.
        layoutParams.addRule(15, -1);
        this.fileNameView.setLayoutParams(layoutParams);
        // Type 1 offers a download and puts "fileName=<name>;" back ahead of the resolved name
        // when a prefix was found. Type 2 opens the resolved name as a URL, and any other type
        // copies the raw extra.
        if (type == 1) {
            if (headString != null && !headString.equals("")) {
                startDownload(headString + fileName);
            } else {
                startDownload(fileName);
            }
        } else if (type == 2) {
            this.okButton.setText(R.string.qrcode_result_operate_openurl);
            this.okButton.setOnClickListener(new OpenUrlClickListener(this, fileName));
        } else {
            this.okButton.setText(R.string.qrcode_result_operate_copy);
            this.okButton.setOnClickListener(new CopyClickListener(this, url));
        }
    }

    /**
     * Starts nothing itself; it only relabels the OK button and attaches a DownloadClickListener
     * for the given text.
     */
    private void startDownload(String url) {
        this.okButton.setText(R.string.qrcode_result_operate_download);
        this.okButton.setOnClickListener(new DownloadClickListener(this, url));
    }

    /**
     * Reports success or failure, then finishes only on failure. On success the activity stays
     * open, and within this class only handleTaskMessage closes it.
     */
    @Override
    protected void onCreateTaskDownload(boolean success, TaskCreateResult task) {
        StringBuilder sbuilder = new StringBuilder("onCreateTaskDownload:");
        sbuilder.append(success).append(" ").append(task);
        com.cyvolio.downloadprovider.download.report.DownloadReporter.reportTaskCreate(success ? "task_success" : "task_fail");
        if (!success) {
            finish();
        }
    }
}
