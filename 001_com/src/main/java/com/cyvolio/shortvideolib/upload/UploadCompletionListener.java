/*
 * Handles the upload monitor's completion callback by moving the mission, found by id in the
 * manager's shared map, to uploaded on success or to failed otherwise. On failure it also asks the
 * manager to notify completion with code 10003, and reports a failed upload result with the status
 * code as text.
 */
package com.cyvolio.shortvideolib.upload;

import com.cyvolio.shortvideolib.hubble.data.UploadSuccess;
import com.cyvolio.shortvideolib.upload.monitor.IUploadManager;
import com.cyvolio.downloadprovider.util.DebugLog;

class UploadCompletionListener implements IUploadManager.OnCompletionListener {
    final VideoUploadManager manager;

    UploadCompletionListener(final VideoUploadManager videoUploadManager) {
        this.manager = videoUploadManager;
    }

    @Override
    public void onComplete(final String key, final String fullPath, final Long missionId, final int statusCode) {
        final UploadMission uploadMission = this.manager.missions.get(missionId);
        // This wakes one thread waiting on the shared compressLock, and it runs for every
        // completion, even when no mission is found for the id.
        synchronized (VideoUploadManager.compressLock) {
            VideoUploadManager.compressLock.notify();
        }
        if (uploadMission == null) {
            DebugLog.d(VideoUploadManager.simpleClassName, "something wrong happen, upload mission is null for path:" + fullPath);
        }
        else if (statusCode == IUploadManager.SUCCESS) {
            uploadMission.transit(UploadMission.UploadState.uploaded);
        }
        else {
            uploadMission.transit(UploadMission.UploadState.failed);
            VideoUploadManager.callNotifyComplete(this.manager, uploadMission, 10003);
            this.manager.reportUploadResult(uploadMission, UploadSuccess.KEY_UPLOAD_TYPE_FAILED, String.valueOf(statusCode), UploadSuccess.KEY_QI_NIU, UploadSuccess.KEY_VIDEO_ID_NULL);
        }
    }
}
