/*
 * Holds a relative-recommendation result: version, next request time, recommended items, site
 * list, and refresh time in milliseconds.
 */
package com.cyvolio.downloadprovider.frame.thunder.logic;

import com.cyvolio.downloadprovider.frame.thunder.DataCommon;
import com.cyvolio.downloadprovider.frame.thunder.DataRelative;

import java.util.List;

public class ThunderTabParser$RelativeRet {
    public float mVer;
    public long mNextReqTime;
    public DataRelative mRes;
    public List<DataCommon> mSite;
    public long mRefreshTime;
}
