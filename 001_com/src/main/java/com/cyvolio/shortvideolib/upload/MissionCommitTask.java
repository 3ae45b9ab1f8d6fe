/*
 * Runnable that defers committing one upload mission: when run, it passes the stored manager and
 * mission to VideoUploadManager.callCommitSingle.
 */
package com.cyvolio.shortvideolib.upload;

class MissionCommitTask implements Runnable {
    final VideoUploadManager manager;
    final UploadMission mission;

    MissionCommitTask(final VideoUploadManager videoUploadManager, final UploadMission uploadMission) {
        this.manager = videoUploadManager;
        this.mission = uploadMission;
    }

    @Override
    public void run() {
        VideoUploadManager.callCommitSingle(this.manager, this.mission);
    }
}
