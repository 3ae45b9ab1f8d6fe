package com.cyvolio.shortvideolib;

import android.graphics.Bitmap;

/**
 * An upload as the host app is told of it: which file, its title, how far it is, and the status
 * code (10005 created, 10004 progress, 0 done, others failed).
 */
public class XunleiUploadMission {
    public long mMissionId;
    public String mVideoId;
    public String mFilePath;
    public long mTime;
    public int mStatusCode;
    public int mProgress;
    public String mSummary;
    public String mTitle;
    public Long mDuration;
    public Bitmap mThumbnail;
}
