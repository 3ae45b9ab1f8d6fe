/*
 * Data holder for one recommended resource entry, filled entirely through its constructor.
 */
package com.cyvolio.downloadprovider.resourcegroup;

public class RecommendedResourceInfo {
    public static final int NO_RATING_VALUE = -1;
    /**
     * This initializer is always overwritten by the constructor, so an absent rating has to be
     * passed in as NO_RATING_VALUE.
     */
    public float mRating = -1.0f;
    public String mDetailUrl;
    public long mFakeTime;
    public String mFirstLine;
    public String mImageUrl;
    public boolean mIsRead;
    public String mResourceID;
    public String mResourceTitle;
    public String mSecondLine;

    public RecommendedResourceInfo(String resourceID, String resourceTitle, long fakeTime, boolean isRead, String imageUrl, String detailUrl, float rating, String firstLine, String secondLine) {
        this.mResourceID = resourceID;
        this.mResourceTitle = resourceTitle;
        this.mFakeTime = fakeTime;
        this.mIsRead = isRead;
        this.mImageUrl = imageUrl;
        this.mDetailUrl = detailUrl;
        this.mRating = rating;
        this.mFirstLine = firstLine;
        this.mSecondLine = secondLine;
    }
}
