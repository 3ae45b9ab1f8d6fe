package com.cyvolio.downloadprovider.vod;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolBaseRequest;

import java.io.File;

/**
 * Plays a task's video in the app's player (VodPlayerActivity): a local file at once, a task's
 * link through the vod server's play addresses.
 */
public class VodUtil {
    private static final VodUtil INSTANCE = new VodUtil();

    public static VodUtil getInstance() {
        return INSTANCE;
    }

    public void play(Context context, VodProtocolBaseRequest request) {
        startVodPlayNormal(context, request);
    }

    /**
     * The address to play a sub-file of a BT task from (the task of that torrent, the file's
     * index): the part of the file downloaded so far, or null while there is none.
     */
    public String createBTRequestUrl(String taskUrl, int fileIndex) {
        DownloadService service = DownloadService.getInstance();
        if (service == null || taskUrl == null) {
            return null;
        }
        TaskInfo task = service.getTaskInfo(service.getTaskId(taskUrl));
        if (task == null) {
            return null;
        }
        for (BtTaskItemFileInfo file : service.getEngine().getBtTaskFileList(task.mTaskId)) {
            File local = new File(task.mFilePath + file.mFilePath + file.mFileName);
            if (file.mFileIndex == fileIndex && local.exists()) {
                return Uri.fromFile(local).toString();
            }
        }
        return null;
    }

    public void startVodPlayNormal(Context context, VodProtocolBaseRequest request) {
        if (context == null || request == null || TextUtils.isEmpty(request.getUrl())) {
            return;
        }
        VodPlayerActivity.start(context, request);
    }
}
