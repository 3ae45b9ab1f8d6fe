package com.cyvolio.shortvideolib;

/**
 * Told when an upload mission is created and when it ends.
 */
public interface XunleiUploadListener {
    void onMissionCreate(XunleiUploadMission mission);

    void onComplete(XunleiUploadMission mission);
}
