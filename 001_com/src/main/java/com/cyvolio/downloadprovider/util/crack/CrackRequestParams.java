package com.cyvolio.downloadprovider.util.crack;

/** What a play request of a movie on another site names: its id, tag, title and page. */
public class CrackRequestParams {
    public String mID;
    public boolean mNeedCopyRight;
    public String mRefURL;
    public String mTAG;
    public String mTitle;
}
