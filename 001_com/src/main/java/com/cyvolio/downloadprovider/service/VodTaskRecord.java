package com.cyvolio.downloadprovider.service;

import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodVideoFormat;

/**
 * A task waiting for the vod server's word on whether it can be played while it downloads: what
 * the request sends (mExtra: the video format asked for), and whether it was sent (ready).
 */
final class VodTaskRecord {
    final int mTaskId;
    final String mFileName;
    final String mCid;
    final String mGcid;
    final long mFileSize;
    final String mUrl;
    VodProtocolManager$VodVideoFormat mExtra = VodProtocolManager$VodVideoFormat.flv;
    private boolean mReady;

    VodTaskRecord(int taskId, String fileName, String cid, String gcid, long fileSize, String url) {
        mTaskId = taskId;
        mFileName = fileName;
        mCid = cid;
        mGcid = gcid;
        mFileSize = fileSize;
        mUrl = url;
    }

    /** Called as the request is sent. */
    void prepare() {
        mReady = true;
    }

    boolean isReady() {
        return mReady;
    }
}
