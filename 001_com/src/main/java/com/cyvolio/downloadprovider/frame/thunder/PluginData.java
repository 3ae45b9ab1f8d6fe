package com.cyvolio.downloadprovider.frame.thunder;

/**
 * One card ("plugin") of the other version's home list: its type (mPlgType: 2 girl, 3 relative,
 * 4/5 common, 11 movie coming, 12 movie update, 14 tv, 15 new resource, 16 a time stamp row), its
 * data (a Data* object of that type), its order (mPriority, higher first; mOnTopMode pins it),
 * the refresh it came with (mRefreshTime, ms) and how many new items it shows (mNewContent).
 */
public class PluginData {
    public int mPlgType;
    public Object mData;
    public String mTemplet;
    public long mPriority;
    public int mOnTopMode;
    public long mRefreshTime;
    public String mDateStr;
    public int mNewContent;
}
