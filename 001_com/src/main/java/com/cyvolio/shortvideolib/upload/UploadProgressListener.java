/*
 * Forwards upload progress for a mission id: the mission found in the manager's shared map takes
 * the percent and is moved to uploading, and then the manager's notifyProgress runs. Unknown ids
 * are skipped without a log.
 */
package com.cyvolio.shortvideolib.upload;

import com.cyvolio.shortvideolib.upload.monitor.IUploadManager;

class UploadProgressListener implements IUploadManager.OnProgressListener {
    final VideoUploadManager manager;

    UploadProgressListener(final VideoUploadManager videoUploadManager) {
        this.manager = videoUploadManager;
    }

    @Override
    public void onProgress(final String key, final String fullPath, final Long missionId, final int percent) {
        final UploadMission uploadMission = this.manager.missions.get(missionId);
        if (uploadMission != null) {
            uploadMission.update(percent);
            uploadMission.transit(UploadMission.UploadState.uploading);
            this.manager.notifyProgress(uploadMission);
        }
    }
}
