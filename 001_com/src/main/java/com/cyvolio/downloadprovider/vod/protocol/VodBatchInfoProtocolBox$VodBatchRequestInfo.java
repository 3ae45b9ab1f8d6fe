/*
 * One batch entry, which sendRequest skips when mSrcUrl is null or empty.
 */
package com.cyvolio.downloadprovider.vod.protocol;

import java.io.Serializable;

public class VodBatchInfoProtocolBox$VodBatchRequestInfo implements Serializable {
    public String mCID;
    public long mFileSize;
    public String mGCID;
    public int mID;
    public String mSrcUrl;
}
