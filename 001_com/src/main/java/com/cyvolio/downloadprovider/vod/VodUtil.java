package com.cyvolio.downloadprovider.vod;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolBaseRequest;

import java.io.File;

/**
 * Plays a task's video. This build has no player screen of its own, so the request's address is
 * handed to the video player that the system offers; without one nothing plays.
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
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(request.getUrl()), "video/*");
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no player on the device
        }
    }
}
