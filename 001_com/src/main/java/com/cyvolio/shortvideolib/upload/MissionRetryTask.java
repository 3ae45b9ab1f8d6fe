/*
 * Runnable that restarts one upload mission, looked up by id in the manager's shared missions map.
 * A mission is moved back to created and re-requested only when it is currently failed. Missions
 * in other states are left alone, and a missing mission is only logged.
 */
package com.cyvolio.shortvideolib.upload;

import com.cyvolio.downloadprovider.util.DebugLog;

class MissionRetryTask implements Runnable {
    final VideoUploadManager manager;
    final Long missionId;

    MissionRetryTask(final VideoUploadManager videoUploadManager, final Long missionId) {
        this.manager = videoUploadManager;
        this.missionId = missionId;
    }

    @Override
    public void run() {
        final UploadMission uploadMission = this.manager.missions.get(this.missionId);
        if (uploadMission != null) {
            if (uploadMission.getState() == UploadMission.UploadState.failed) {
                uploadMission.transit(UploadMission.UploadState.created);
                VideoUploadManager.callRequestUpload(this.manager, uploadMission);
                VideoUploadManager.callNotifyMissionCreate(this.manager, uploadMission);
            }
        }
        else {
            DebugLog.d(VideoUploadManager.simpleClassName, "should never be here, mission is null due to unknown issue");
        }
    }
}
