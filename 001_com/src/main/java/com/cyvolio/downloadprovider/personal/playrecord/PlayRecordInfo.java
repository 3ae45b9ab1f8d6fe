/*
 * Plain record of one played resource: its type, ids, URLs, size, progress and last play time,
 * with toString for logging. getLastPlayTimeGroup sorts lastPlayTime into today, yesterday or
 * earlier by comparing it with local midnight of today and of yesterday, both built with Calendar.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import java.util.Calendar;
import java.util.Date;

/**
 * 播放记录信息实体类
 *
 */
public final class PlayRecordInfo {

    /** 记录类型 */
    public RECORD_TYPE type;
    /** 资源 ID */
    public int id;
    /** 资源名称 */
    public String name;
    /** 播放记录最后播放时间 */
    public long lastPlayTime;
    /** 播放 Url */
    public String playUrl;
    /** 下载 Url */
    public String downloadUrl;
    /** cid */
    public String cid;
    /** gcid */
    public String gcid;
    /** 大小，字节数 */
    public long size;
    /** 播放历史时间 */
    public int playedTime;
    /** 播放总时间 */
    public int totalTime;
    /** reportId */
    public String refId;
    /** 播放记录最后播放时间的日期文本 */
    public String timeTitle;

    /**
     * @return 最后一次播放时间组 TODAY:今天内，YESTERDAY:昨天，THREE_DAYS_AGO:更早
     */
    public final LastPlayTime getLastPlayTimeGroup() {
        // A lastPlayTime of 0 skips all checks and counts as earlier. A time in the future
        // compares after today's midnight and counts as today.
        if (0 != lastPlayTime) {// 最后使用时间有效
            Date lastPlayDate = new Date(lastPlayTime);
            Calendar today = Calendar.getInstance();// 今天日期
            // Midnight today is built by copying today's date and zeroing the hour, minute and
            // second fields.
            Calendar calBegin = Calendar.getInstance();// 今天开始日期
            calBegin.set(Calendar.YEAR, today.get(Calendar.YEAR));
            calBegin.set(Calendar.MONTH, today.get(Calendar.MONTH));
            calBegin.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
            calBegin.set(Calendar.HOUR_OF_DAY, 0);
            calBegin.set(Calendar.MINUTE, 0);
            calBegin.set(Calendar.SECOND, 0);
            Calendar cal2Begin = Calendar.getInstance();// 昨天开始日期
            cal2Begin.set(Calendar.YEAR, today.get(Calendar.YEAR));
            cal2Begin.set(Calendar.MONTH, today.get(Calendar.MONTH));
            // On the first of a month, day minus one becomes 0, and the default lenient Calendar
            // rolls that back to the last day of the previous month.
            cal2Begin.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 1);
            cal2Begin.set(Calendar.HOUR_OF_DAY, 0);
            cal2Begin.set(Calendar.MINUTE, 0);
            cal2Begin.set(Calendar.SECOND, 0);
            // This reuses the today instance instead of a new one. That only works because both
            // midnights have already read their date fields from today before setTime overwrites
            // it.
            Calendar caLastPlay = today;// 最后使用日期
            caLastPlay.setTime(lastPlayDate);
            if (caLastPlay.after(calBegin)) {// 今天
                return LastPlayTime.TODAY;
            }
            // Anything after yesterday's midnight and before today's is yesterday. For example, at
            // 10:00 a play at 23:00 the night before lands here.
            if (caLastPlay.before(calBegin) && caLastPlay.after(cal2Begin)) {// 昨天
                return LastPlayTime.YESTERDAY;
            }

        }
        // Earlier times and a zero lastPlayTime both end here, whatever their actual age.
        return LastPlayTime.THREE_DAYS_AGO;// 更早
    }

    /**
     * 播放时间组
     */
    public static enum LastPlayTime {
        /** 今天内 */
        TODAY,
        /** 昨天 */
        YESTERDAY,
        /** 更早 */
        THREE_DAYS_AGO;
    }

    /**
     * 播放记录类型
     */
    public static enum RECORD_TYPE {
        /** 短视频 */
        TAG_SHORT_VIDEO,
        /** 长视频 */
        TAG_LONG_VIDEO;
    }

    @Override
    public final String toString() {
        // The labels keep an m prefix although the fields have none.
        return "PlayRecordInfo [mType=" + type + ", mId=" + id + ", mName=" + name + ", mLastPlayTime=" + lastPlayTime
                + ", mPlayUrl=" + playUrl + ", mDownloadUrl=" + downloadUrl + ", mCid=" + cid + ", mGcid=" + gcid
                + ", mSize=" + size + ", mPlayedTime=" + playedTime + ", mTotalTime=" + totalTime + ", mRefId=" + refId
                + ", mTimeTitle=" + timeTitle + "]";
    }

}
