/*
 * Holder for one hot fun-time item; the parser puts JSON pic into the thumbnail field.
 */
package com.cyvolio.downloadprovider.homepage.info;

public class HomeFunInfo {
    public String mDetailUrl;
    public long mId;
    public String mThumbnailUrl;
    public String mTitle;
}
