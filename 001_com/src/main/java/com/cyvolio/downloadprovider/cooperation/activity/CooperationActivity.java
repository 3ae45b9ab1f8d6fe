/*
 * Hosts the cooperation dialogs in their own activity, opened through the static start method.
 * start stores the dialog info in static fields and launches the activity. onCreate reads those
 * fields once, shows either a confirm dialog when pendingInfo is set or a result dialog built from
 * pendingStation and the button config at pendingIndex, and resets the pending fields. The
 * download helpers here open a finished APK or create a cooperation download task on this
 * activity.
 */
package com.cyvolio.downloadprovider.cooperation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.apk.ApkHelper;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.cooperation.CooperationConfigManager;
import com.cyvolio.downloadprovider.cooperation.CooperationUtil;
import com.cyvolio.downloadprovider.cooperation.DownloadCooperationControl;
import com.cyvolio.downloadprovider.cooperation.model.ButtonConfig;
import com.cyvolio.downloadprovider.cooperation.model.CooperationDialogInfo;
import com.cyvolio.downloadprovider.cooperation.report.CooperationStatistics;
import com.cyvolio.downloadprovider.dialog.CommonDialog;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.model.LocalTaskParams;
import com.cyvolio.downloadprovider.service.DownloadRequestFactory;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.service.downloads.task.DownloadAdditionInfo;
import com.cyvolio.downloadprovider.service.downloads.task.DownloadTaskHelper;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.xllib.android.XLIntent;

import java.io.File;

public class CooperationActivity extends ThunderTask {

    // ========================================================================
    // static open method and data
    // ========================================================================

    static CooperationDialogInfo pendingStation = null;
    /**
     * Static, so the values set by start survive until the launched activity's onCreate reads
     * them; they are not passed in the Intent.
     */
    static ButtonConfig pendingInfo = null;
    static int pendingIndex = 0;

    /**
     * 保存弹窗信息，并以新任务启动本页面
     */
    public static void start(Context context, CooperationDialogInfo info, String appstation,
            String curapp) {
        // Only the dialog info and a fixed button index of 17 are stored here; the app station and
        // the current app travel as Intent extras.
        pendingStation = info;
        pendingIndex = 17;

        Intent starter = new XLIntent();
        starter.setClass(context, CooperationActivity.class);
        starter.putExtra("app_display_station", appstation);
        starter.putExtra("app_display_location", curapp);
        // Needed because context may not be an Activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    // ========================================================================
    // instance method
    // ========================================================================

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the activity close without a transition.
        overridePendingTransition(0, 0);
    }

    CommonDialog confirmDialog = null;
    CommonDialog resultDialog = null;
    
    /**
     * Same steps as DownloadCooperationControl.startDownload, but the task is created on this
     * activity and exceptions are not caught. A predownloaded APK is opened instead, and nothing
     * happens when canCreateTask returns false.
     */
    private void startDownloadTask(ButtonConfig config) {
        if (DownloadCooperationControl.getInstance().isPredownloaded(config)) {
            DownloadCooperationControl.openPredownloadedApk(BrothersApplication.getApplicationInstance(),
                    config.packageName);
            return;
        }
        if (!DownloadTaskHelper.getInstance().canCreateTask())
            return;
        DownloadAdditionInfo info = new DownloadAdditionInfo();
        info.displayName = TextUtils.isEmpty(config.displayName) ? config.appName : config.displayName;
        info.packageName = config.packageName;
        info.isCooperation = true;
        LocalTaskParams params = new LocalTaskParams(17, config.downloadUrl, null);
        params.extraInfo = DownloadRequestFactory.buildExtraInfo(CooperationUtil.getLocationName(config.location), config.appId);
        DownloadTaskManager.recordExtraInfo(params.extraInfo);
        DownloadCooperationControl.getInstance().taskCreating=true;
        if(TextUtils.isEmpty(info.packageName))
            createLocalTaskWithAdditionInfo(config.downloadUrl, "",0, null, null, 0, params, null, info);
        else
            createLocalTaskWithAdditionInfo(config.downloadUrl, info.packageName+".apk",0, null, null, 0, params, null, info);
    }
    
    final void openOrDownload(Context context, ButtonConfig config) {
        // A finished task for the same URL takes priority, and its own local file is opened.
        // Otherwise, including when no task exists (-1), the download path runs, and it still
        // checks the predownload folder first.
        long taskId = DownloadTaskHelper.getInstance().getTaskIdByUrl(config.downloadUrl);
        if (taskId != -1) {
            TaskInfo taskInfo = DownloadTaskHelper.getInstance().getTaskInfo(taskId);
            if (taskInfo != null && taskInfo.mLocalFileName != null && new File(taskInfo.mLocalFileName).exists() && taskInfo.mDownloadedSize==taskInfo.mFileSize) {
                // 任务已下载完成，直接打开
                ApkHelper.openApk(context, taskInfo.mLocalFileName);
                return;
            }
        }
        startDownloadTask(config);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The confirm branch wins when both pendingInfo and pendingStation are set.
        if (pendingInfo != null) { // 确认弹窗
            ButtonConfig config = pendingInfo;
            if (confirmDialog != null) {
                if (confirmDialog.isShowing())
                    confirmDialog.dismiss();
                confirmDialog = null;
            }
            
            // The current app name from the Intent goes to both listeners and to the statistics
            // report.
            String curapp = getIntent().getStringExtra("app_display_location");
            confirmDialog = new CommonDialog(this, (byte) 0);
            confirmDialog.setTitle(config.confirmTitle);
            confirmDialog.setMessage(config.confirmMessage);
            confirmDialog.setLeftText("取消");
            confirmDialog.setRightText("确认");

            ConfirmClickListener confirm = new ConfirmClickListener(this, curapp, config);
            CancelClickListener cancel = new CancelClickListener(this, curapp, config);
            // The cancel listener is attached to the left "取消" button and the confirm listener to
            // the right "确认" button.
            confirmDialog.setLeftListener(cancel);
            confirmDialog.setRightListener(confirm);
            confirmDialog.setOnDismissListener(new DialogShowDismissListener(this));
            confirmDialog.show();
            if (config != null)
                CooperationStatistics.reportConfirmShow(curapp, config.appId);
            pendingStation = null;
            pendingIndex = 0;
        } else if (pendingStation != null) {
            CooperationDialogInfo info = pendingStation;
            // The button config is looked up in CooperationConfigManager by the index that start
            // stored. If none exists, no dialog is shown, but the pending fields are still cleared
            // below.
            ButtonConfig config = CooperationConfigManager.getInstance().getButtonConfig(pendingIndex);
            if (config != null) {
                if (resultDialog != null) {
                    if (resultDialog.isShowing())
                        resultDialog.dismiss();
                    resultDialog = null;
                }

                // Station and current app come from the extras that start put in the Intent; the
                // station is also the scene name reported after showing.
                String appStation = getIntent().getStringExtra("app_display_station");
                String curapp = getIntent().getStringExtra("app_display_location");
                resultDialog = new CommonDialog(this, (byte) 0);
                resultDialog.setTitle(info.title);
                resultDialog.setMessage(info.message);
                resultDialog.setLeftText(info.cancelText);
                resultDialog.setRightText(info.confirmText);

                // The cancel listener gets the station and config; the confirm listener also gets
                // the current app.
                DialogCancelListener cancelListener = new DialogCancelListener(this, appStation, config);
                DialogConfirmListener confirmListener = new DialogConfirmListener(this, appStation, config,
                        curapp);
                
                resultDialog.setOnDismissListener(new DialogDismissListener(this));
                resultDialog.setLeftListener(cancelListener);
                resultDialog.setRightListener(confirmListener);
                resultDialog.show();

                CooperationStatistics.reportScene(appStation);
                CooperationStatistics.reportDialogShow(curapp, config.appId, config.statExtra);
            }
            // With all three fields cleared, a later onCreate shows no dialog until start or other
            // code sets them again.
            pendingInfo = null;
            pendingStation = null;
            pendingIndex = 0;
        }
    }

}
