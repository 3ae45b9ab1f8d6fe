/*
 * Describes one playable episode, including its urls, ids, size, play position and duration, which
 * PlayRecordHelper reads when it saves history. Because it is Serializable, the objects its fields
 * hold must be serializable as well. Resource entries are added through addOneResourceData, which
 * builds the list on first use.
 */
package com.cyvolio.downloadprovider.vod.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EpisodeInfo implements Serializable {
    public static final int VOD_TYPE_USE_CLOUD = 1;
    public static final int VOD_TYPE_USE_SERVER = 2;
    public String mCID;
    public int mCurPlayPos;
    public String mCurPlayUrl;
    public int mDuration;
    public String mDurationStr;
    public long mFileSize;
    public String mGCID;
    public String mID;
    private List<EpisodeInfo$SingleResourceData> mResourceDataList;
    public String mTag;
    public String mTitle;
    public String mUrl;
    public int mVodType;
    public VodProtocolManager$VodVideoFormat mVodVideoFormat;
    public boolean mHaveNext;
    public boolean mHavePrev;
    public boolean mSliced;
    public List<EpisodeInfo$SlicedUrlInfo> mSlicedUrlList;
    public boolean mIsFinished;
    public int mSizeType;

    public EpisodeInfo() {
        this.mHaveNext = false;
        this.mHavePrev = false;
        this.mSliced = false;
        this.mSlicedUrlList = null;
        this.mIsFinished = true;
        this.mResourceDataList = null;
        this.mSizeType = 1;
    }

    /**
     * The list is created on the first add, so getResourceDataList returns null until then and
     * afterwards returns the live list itself, not a copy.
     */
    public void addOneResourceData(EpisodeInfo$SingleResourceData singleResourceData) {
        if (this.mResourceDataList == null) {
            this.mResourceDataList = new ArrayList();
        }
        this.mResourceDataList.add(singleResourceData);
    }

    public final List<EpisodeInfo$SingleResourceData> getResourceDataList() {
        return this.mResourceDataList;
    }
}
