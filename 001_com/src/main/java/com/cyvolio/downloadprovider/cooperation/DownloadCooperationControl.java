/*
 * Decides whether a cooperation app's APK is already available and either opens it or starts a
 * download task for it, and shows a dialog chosen by where the request came from. A task counts as
 * ready when its file exists and its downloaded size matches its file size. A predownloaded APK is
 * one named after the package in a predownload folder under the top activity's OBB directory, and
 * its task for the same URL must also be ready. A lazily created single instance holds public
 * flags: startDownload sets taskCreating and showOomDialog sets dialogShowing.
 */
package com.cyvolio.downloadprovider.cooperation;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.apk.ApkHelper;
import com.cyvolio.downloadprovider.app.BrothersApplication;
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

import java.io.File;

public final class DownloadCooperationControl {

    /**
     * Origin of a dialog request; showOomDialog maps each value to its own dialog info id and its
     * own statistics scene.
     */
    public enum FromType {
        PLAY,
        BXBB,
        CLICK;
    }

    // ========================================================================
    // static open method and data
    // ========================================================================
    private static DownloadCooperationControl sInstance = null;

    public static DownloadCooperationControl getInstance() {
        if (sInstance == null)
            sInstance = new DownloadCooperationControl();
        return sInstance;
    }
    
    /**
     * Returns the string "1" when the URL's task is complete or the APK is predownloaded,
     * otherwise "0". A null config, an empty download URL or an empty package name give "0"
     * without any lookup.
     */
    public static String getDownloadState(ButtonConfig config) {
        String state = "0";
        if (config == null)
            return state;
        if (TextUtils.isEmpty(config.downloadUrl) || TextUtils.isEmpty(config.packageName))
            return state;
        long taskId = DownloadTaskHelper.getInstance().getTaskIdByUrl(config.downloadUrl);
        if (isTaskFileReady(taskId) || isPredownloaded(config))
            state = "1";
        return state;
    }
    
    /**
     * 开始下载
     */
    public static void startDownload(Context context, ButtonConfig config) {
        // config must be non-null, since isPredownloaded reads its package name. A predownloaded
        // APK is opened with the application context, not the passed one, and no task is created.
        if (getInstance().isPredownloaded(config)) {
            openPredownloadedApk(BrothersApplication.getApplicationInstance(),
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
        try {
            // A task is created only when the context is a ThunderTask; any other context returns
            // after the extra info has already been recorded. An empty package name gives an empty
            // file name; otherwise "com.example.app" becomes "com.example.app.apk".
            if(context instanceof ThunderTask) {
                DownloadCooperationControl.getInstance().taskCreating=true;
                if(TextUtils.isEmpty(info.packageName))
                    ((ThunderTask)context).createLocalTaskWithAdditionInfo(config.downloadUrl, "",0, null, null, 0, params, null, info);
                else
                
                ((ThunderTask)context).createLocalTaskWithAdditionInfo(config.downloadUrl, info.packageName+".apk",0, null, null, 0, params, null, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    /**
     * 查找下载完成的apk，尝试打开它
     */
    public static void openPredownloadedApk(Context context, String name) {
        // Does nothing unless external storage is mounted and a predownload folder is found. The
        // folder path ends in a slash, so the APK path is the folder plus the package name plus
        // ".apk".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String dirPath = getInstance().getPredownloadDir();
            if (TextUtils.isEmpty(dirPath))
                return;
            
            ApkHelper.openApk(context, dirPath + name + ".apk");
        }
    }

    private static boolean isTaskFileReady(long taskId) {
        // -1 means no task exists for the URL. The task is ready only when it has a local file
        // name, that file exists and the downloaded size equals the file size.
        if (taskId != -1) {
            TaskInfo taskInfo = DownloadTaskHelper.getInstance().getTaskInfo(taskId);
            if (taskInfo != null && taskInfo.mLocalFileName != null && new File(taskInfo.mLocalFileName).exists()
                    && taskInfo.mDownloadedSize == taskInfo.mFileSize) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPredownloaded(ButtonConfig config) {
        boolean predownloaded = false;
        // Both checks must pass: the APK named after the package must exist in the predownload
        // folder, and the task found by the download URL must be ready. An empty package name,
        // unmounted storage or a missing folder gives false.
        if (!TextUtils.isEmpty(config.packageName) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String dirPath = getInstance().getPredownloadDir();
            if (!TextUtils.isEmpty(dirPath) && new File(dirPath, config.packageName + ".apk").exists()) {
                long taskId = DownloadTaskHelper.getInstance().getTaskIdByUrl(config.downloadUrl);
                if (isTaskFileReady(taskId)) {
                    predownloaded = true;
                }
            }
        }
        return predownloaded;
    }

    public static String getPredownloadDir() {
        String dirPath = "";
        try {
            // If getting the top activity or its OBB directory throws, the exception is caught and
            // the empty string is returned; both callers here treat an empty string as no folder.
            File obbDir = BrothersApplication.getSingletonInstance().getCurrentTopActivity().getObbDir();
            if (obbDir != null) {
                dirPath = obbDir.getAbsolutePath() + "/predownload/";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirPath;
    }

    // ========================================================================
    // instance method
    // ========================================================================

    public boolean dialogShowing = false;
    
    public boolean flagC = false;
    public boolean flagH = false;
    public boolean flagI = false;
    public boolean taskCreating = false;
    public boolean taskStarted = false;
    
    public boolean isDialogShowing() {
        return dialogShowing;
    }

    public boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public CommonDialog pendingDialog = null;

    private DownloadCooperationControl() {
    }

    CommonDialog oomDialog;

    //下载空间不足的弹窗
    public void showOomDialog(Context context, FromType from) {
        // Any previous dialog is dismissed and dropped first, so at most one is held. This happens
        // even when no new dialog is shown below.
        if (oomDialog != null) {
            if (oomDialog.isShowing())
                oomDialog.dismiss();
            oomDialog = null;
        }

        CooperationDialogInfo info = null;
        if (from == FromType.PLAY) {
            info = CooperationConfigManager.getInstance().getDialogInfo(1001);
        } else if (from == FromType.BXBB) {
            info = CooperationConfigManager.getInstance().getDialogInfo(1002);
        } else if (from == FromType.CLICK) {
            info = CooperationConfigManager.getInstance().getDialogInfo(1005);
        }
        
        // A source with no configured dialog info shows nothing and leaves dialogShowing
        // unchanged.
        if (info == null)
            return;

        oomDialog = new CommonDialog(context, (byte) 0);
        oomDialog.setTitle(info.title);
        oomDialog.setMessage(info.message);
        oomDialog.setLeftText(info.cancelText);
        oomDialog.setRightText(info.confirmText);
        // Both button listeners hold this control; the confirm listener also receives the source
        // and the context.
        oomDialog.setLeftListener(new ControlCancelListener(this));
        oomDialog.setRightListener(new ControlConfirmListener(this, from, context));
        switch (from) {
        case PLAY:
            CooperationStatistics.reportScene("SCENE_OOM_EXCEPT_PLAYER");
            break;
        case BXBB:
            CooperationStatistics.reportScene("SCENE_OOM_OPEN_AS_DOWNLOADING");
            break;
        case CLICK:
            CooperationStatistics.reportScene("SCENE_OOM_DL_CONTINUE_DL");
            break;
        default:
            break;
        }
        oomDialog.show();
        // dialogShowing is set only after show(), and this method never clears it.
        dialogShowing = true;
    }
}
