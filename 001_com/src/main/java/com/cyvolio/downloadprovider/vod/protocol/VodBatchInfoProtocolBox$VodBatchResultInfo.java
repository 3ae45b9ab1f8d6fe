/*
 * One entry of a batch reply, with its id, result code, duration, quality list and screenshot.
 */
package com.cyvolio.downloadprovider.vod.protocol;

import java.io.Serializable;
import java.util.List;

public class VodBatchInfoProtocolBox$VodBatchResultInfo implements Serializable {
    public int mDuration;
    public int mID;
    public List<Integer> mQualityList;
    public int mResult;
    public String mScreenShot;
}
