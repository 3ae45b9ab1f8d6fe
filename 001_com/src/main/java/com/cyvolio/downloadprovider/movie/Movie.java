/*
 * Holds one movie's listing data in public fields, all filled by a single constructor, and
 * converts it to a CinemasItem. MovieDataCtrl keeps these objects in per-category lists and
 * rewrites mStatus in place.
 */
package com.cyvolio.downloadprovider.movie;

import com.cyvolio.downloadprovider.model.CinemasItem;

public class Movie {

    /**
     * Constants with values 0 and 1 for a status; the constructor stores any int in mStatus
     * without checking it against them.
     */
    public final static int NOT_BOOK = 0;
    public final static int BOOK = 1;

    public String mId; // 电影id
    public String mName; // 电影名
    public String mDate; // 上映
    public String mMarksrc; // 片源
    public float mMark; // 评分
    public int mStatus; // 预约状态
    public int mWant; // 想看人数
    public int mNumres; // 有多少源
    public String mImg; // 电影封面
    public String mDetailurl; // 电影详情链接
    public String mDownurl; // 播放地址
    public int mUpdating; // 是否会更新

    public Movie(String vId, String name, String date, String mark_source, float score, int status, int resource_num, String url, String detail_url, String play_url,
            int want, int isUpdating) {
        mId = vId;
        mName = name;
        mDate = date;
        mMarksrc = mark_source;
        mMark = score;
        mStatus = status;
        mNumres = resource_num;
        mImg = url;
        mDetailurl = detail_url;
        mDownurl = play_url;
        mWant = want;
        mUpdating = isUpdating;
    }

    /**
     * 转成CinemasItem, 电影id作为cinemas_id
     */
    public CinemasItem toCinemasItem() {
        // Only the id, name, image, detail link and update flag are copied; the date, score,
        // status, counts and play URL are left out.
        CinemasItem cItem = new CinemasItem();
        cItem.mCenimasId = this.mId;
        cItem.mName = this.mName;
        cItem.mImageUrl = this.mImg;
        cItem.mDetailUrl = this.mDetailurl;
        cItem.mIsUpdating = this.mUpdating;

        return cItem;

    }
}
