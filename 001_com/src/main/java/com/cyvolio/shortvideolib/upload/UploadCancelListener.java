/*
 * Answers the upload monitor's cancel query for a mission id with the manager's
 * callIsMissionStopped result; the key and path arguments are ignored.
 */
package com.cyvolio.shortvideolib.upload;

import com.cyvolio.shortvideolib.upload.monitor.IUploadManager;

class UploadCancelListener implements IUploadManager.OnCancelListener {
    final VideoUploadManager manager;

    UploadCancelListener(final VideoUploadManager videoUploadManager) {
        this.manager = videoUploadManager;
    }

    @Override
    public boolean onCancel(final String key, final String fullPath, final Long missionId) {
        return VideoUploadManager.callIsMissionStopped(this.manager, missionId);
    }
}
