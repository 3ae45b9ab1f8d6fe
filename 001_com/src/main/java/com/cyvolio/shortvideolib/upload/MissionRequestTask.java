/*
 * Runnable that turns a video item into a live upload mission when run, and does nothing if the
 * manager's callCanUpload check refuses the item. It builds an UploadItem from the gcid, info and
 * extra strings and wraps it in a mission bound to the manager's handler. It then stores the
 * mission in the shared missions map, marks it created, asks the manager to request the upload and
 * announces the new mission.
 */
package com.cyvolio.shortvideolib.upload;

import com.cyvolio.shortvideolib.provider.dao.VideoItem;

class MissionRequestTask implements Runnable {
    final VideoUploadManager manager;
    final VideoItem videoItem;
    final String gcid;
    final String itemInfo;
    final String itemExtra;
    final String from;
    final boolean dataAllowed;

    MissionRequestTask(final VideoUploadManager manager, final VideoItem videoItem, final String gcid, final String itemInfo, final String itemExtra, final String from, final boolean dataAllowed) {
        this.manager = manager;
        this.videoItem = videoItem;
        this.gcid = gcid;
        this.itemInfo = itemInfo;
        this.itemExtra = itemExtra;
        this.from = from;
        this.dataAllowed = dataAllowed;
    }

    @Override
    public void run() {
        if (VideoUploadManager.callCanUpload(this.manager, this.videoItem)) {
            final UploadMission missionFromUploadItem = new UploadMission(this.videoItem, this.manager.createUploadItem(this.videoItem, this.gcid, this.itemInfo, this.itemExtra), this.manager.handler, "", this.manager);
            // The mission is registered before callRequestUpload, so it is already in the shared
            // map when the manager acts on it.
            this.manager.missions.put(missionFromUploadItem.getUploadItem().getUploadTime(), missionFromUploadItem);
            missionFromUploadItem.setFrom(this.from);
            missionFromUploadItem.setDataAllowed(this.dataAllowed);
            missionFromUploadItem.transit(UploadMission.UploadState.created);
            VideoUploadManager.callRequestUpload(this.manager, missionFromUploadItem);
            VideoUploadManager.callNotifyMissionCreate(this.manager, missionFromUploadItem);
        }
    }
}
