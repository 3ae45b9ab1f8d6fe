/*
 * Stores one locally kept watch-history entry: play position, episode counters, poster and title
 * fields, a sync flag, the user id and an optional list of VideoSourceInfo. The long constructor
 * fills every field except videoSourceInfo, which stays null until setVideoSourceInfo is called.
 * getSidStr and getSourceStr flatten that list into slash-joined strings. Equality rests on xlId
 * alone, so two entries with the same xlId are equal whatever their progress or sync state.
 */
package com.cyvolio.video.common.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;
import com.cyvolio.video.common.modle.VideoSourceInfo;

import java.util.List;

public class LocalHistoryBean extends BaseBean {

    /**
     * 主键
     */
    private Long _id;
    private String extra1;

    private String historyId;
    //当前集
    private String currentSets;
    //是否有前一集
    private boolean hasLastSets;
    //图片
    private String horizontaPoster;
    //总共多少集
    private long totalSets;
    //是否有更新
    private boolean hasUpdate;

    private long uid;//用户id

    private String workName;//剧的名字


    private String category;

    private String poster;//竖形的海报


    private int operation;//哪种操作

    private boolean isSynced; //是否已经同步到了网络

    /**
     * Of all the fields, only playTime, playProgress and xlId carry JsonProperty names.
     */
    @JsonProperty("playTime")
    private long playTime;
    @JsonProperty("playProgress")
    private long playProgress;
    @JsonProperty("xlId")
    private String xlId;
    /**
     * Although marked deprecated, nextSets is still filled by the long constructor and can still
     * be read and written through its accessors; source below works the same way.
     */
    @Deprecated
    private String nextSets;//下次播放
    private String updateSets;
    private String aid;
    private String vid;

    @Deprecated
    private String source;


    private long duration;
    private String singleTitle;

    /**
     * The constructor does not set this list, so it is null until setVideoSourceInfo runs; both
     * string builders below treat null like an empty list.
     */
    private List<VideoSourceInfo> videoSourceInfo;


    /**
     * Copies every argument into its field as given, with no checks; the argument order differs
     * from the field order, so match positions carefully when calling it.
     */
    public LocalHistoryBean(Long _id, String extra1, String historyId, String currentSets, boolean hasLastSets, String horizontaPoster, long totalSets, String updateSets, boolean hasUpdate, long uid, String workName, String category, String poster, int operation, boolean isSynced, long playTime, long playProgress, String xlId, String aid, String vid, String nextSets, long duration, String singleTitle, String source) {
        this._id = _id;
        this.extra1 = extra1;
        this.historyId = historyId;
        this.currentSets = currentSets;
        this.hasLastSets = hasLastSets;
        this.horizontaPoster = horizontaPoster;
        this.totalSets = totalSets;
        this.updateSets = updateSets;
        this.hasUpdate = hasUpdate;
        this.uid = uid;
        this.workName = workName;
        this.category = category;
        this.poster = poster;
        this.operation = operation;
        this.isSynced = isSynced;
        this.playTime = playTime;
        this.playProgress = playProgress;
        this.xlId = xlId;
        this.aid = aid;
        this.vid = vid;
        this.nextSets = nextSets;
        this.duration = duration;
        this.singleTitle = singleTitle;
        this.source = source;
    }

    public LocalHistoryBean() {

    }

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    /**
     * isHasLastSets and getHasLastSets both return the same hasLastSets field.
     */
    public boolean isHasLastSets() {
        return hasLastSets;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTotalSets() {
        return totalSets;
    }

    public void setTotalSets(long totalSets) {
        this.totalSets = totalSets;
    }

    public String getUpdateSets() {
        return updateSets;
    }

    public void setUpdateSets(String updateSets) {
        this.updateSets = updateSets;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }


    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getCurrentSets() {
        return currentSets;
    }

    public void setCurrentSets(String currentSets) {
        this.currentSets = currentSets;
    }

    /**
     * Second getter for hasLastSets; both names return the same value.
     */
    public boolean getHasLastSets() {
        return hasLastSets;
    }

    public void setHasLastSets(boolean hasLastSets) {
        this.hasLastSets = hasLastSets;
    }

    public String getHorizontaPoster() {
        return horizontaPoster;
    }

    public void setHorizontaPoster(String horizontaPoster) {
        this.horizontaPoster = horizontaPoster;
    }

    /**
     * getHasUpdate and isHasUpdate read the same field.
     */
    public boolean getHasUpdate() {
        return hasUpdate;
    }


    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(long playProgress) {
        this.playProgress = playProgress;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getSingleTitle() {
        return singleTitle;
    }

    public void setSingleTitle(String singleTitle) {
        this.singleTitle = singleTitle;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public List<VideoSourceInfo> getVideoSourceInfo() {
        return videoSourceInfo;
    }

    public void setVideoSourceInfo(List<VideoSourceInfo> videoSourceInfo) {
        this.videoSourceInfo = videoSourceInfo;

    }

    public String getXlId() {
        return xlId;
    }

    public void setXlId(String xlId) {
        this.xlId = xlId;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    /**
     * isSynced, getIsSynced, setSynced and setIsSynced all read or write the one isSynced field,
     * so either naming style stays consistent.
     */
    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public boolean getIsSynced() {
        return this.isSynced;
    }

    public void setIsSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }


    public String getNextSets() {
        return nextSets;
    }

    public void setNextSets(String nextSets) {
        this.nextSets = nextSets;
    }

    /**
     * Joins each source entry's aid with "/" and then drops the trailing slash. For example, aids
     * "a1" and "a2" give "a1/a2". A null or empty list gives "", and a null aid is appended as the
     * text "null".
     */
    public String getSidStr() {
        StringBuilder stringBuilder = new StringBuilder();
        if (videoSourceInfo != null && videoSourceInfo.size() > 0) {
            for (VideoSourceInfo item : videoSourceInfo) {
                stringBuilder.append(item.getAid());
                stringBuilder.append("/");
            }
            // This runs only when at least one entry was appended, so the string is never empty
            // when the last character is removed.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        return stringBuilder.toString();
    }

    /**
     * Same joining as getSidStr but over each entry's source. For example, sources "s1" and "s2"
     * give "s1/s2", and no entries gives "".
     */
    public String getSourceStr() {
        StringBuilder stringBuilder = new StringBuilder();
        if (videoSourceInfo != null && videoSourceInfo.size() > 0) {
            for (VideoSourceInfo item : videoSourceInfo) {
                stringBuilder.append(item.getSource());
                stringBuilder.append("/");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        return stringBuilder.toString();
    }

    /**
     * Equality is by xlId alone. Other types, a null argument or a null xlId give false, except
     * when comparing an instance with itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalHistoryBean)) {
            return false;
        }
        LocalHistoryBean historyBean = (LocalHistoryBean) obj;
        return xlId != null && xlId.equals(historyBean.getXlId());
    }

    @Override
    public String toString() {
        return "LocalHistoryBean{" +
                "_id=" + _id +
                ", historyId='" + historyId + '\'' +
                ", currentSets='" + currentSets + '\'' +
                ", hasLastSets=" + hasLastSets +
                ", horizontaPoster='" + horizontaPoster + '\'' +
                ", totalSets=" + totalSets +
                ", updateSets='" + updateSets + '\'' +
                ", hasUpdate=" + hasUpdate +
                ", uid=" + uid +
                ", workName='" + workName + '\'' +
                ", category='" + category + '\'' +
                ", poster='" + poster + '\'' +
                ", operation=" + operation +
                ", isSynced=" + isSynced +
                ", playTime=" + playTime +
                ", playProgress=" + playProgress +
                ", xlId='" + xlId + '\'' +
                ", aid='" + aid + '\'' +
                ", vid='" + vid + '\'' +
                ", nextSets='" + nextSets + '\'' +
                ", duration=" + duration +
                ", singleTitle='" + singleTitle + '\'' +
                ", source='" + source + '\'' +
                ", videoSourceInfo=" + videoSourceInfo +
                '}';
    }
}
