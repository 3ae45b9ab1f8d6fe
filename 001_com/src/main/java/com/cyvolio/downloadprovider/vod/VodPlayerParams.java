package com.cyvolio.downloadprovider.vod;

import java.io.Serializable;

/**
 * A video a web page asks to play: where to play it (mPlayOn "browser": in the page's browser,
 * else in the app's player), the video, the page it comes from and the copyright page to show
 * first, if any. Travels in intents.
 */
public class VodPlayerParams implements Serializable {
    public String mPlayOn = "";
    public String mSourceUrl;
    public String mCopyrightPopupUrl;
    public String mUrl;
    public String mTitle;
    public String mCid;
    public String mGcid;
    public long mFileSize;
}
