/*
 * Holds one watch-history record in its JSON form, with each field bound to a key by JsonProperty.
 * It has plain getters and setters and a toString for logging, and does no checks or conversions
 * of its own.
 */
package com.cyvolio.video.common.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;

public class HistoryBean extends BaseBean {


    @JsonProperty("id")
    private String id;
    /**
     * playTime, playProgress and duration are kept as raw longs; nothing here converts their units
     * or checks their range.
     */
    @JsonProperty("playTime")
    private long playTime;
    @JsonProperty("playProgress")
    private long playProgress;
    @JsonProperty("xlId")
    private String xlId;
    @JsonProperty("aid")
    private String aid;
    @JsonProperty("vid")
    private String vid;
    @JsonProperty("nextVid")
    private String nextVid;
    /**
     * The JSON key is seq, but the field, getSep, setSep and the toString label all use the name
     * sep. Renaming the Java field leaves the key unchanged, because the annotation sets it.
     */
    @JsonProperty("seq")
    private String sep;
    @JsonProperty("duration")
    private long duration;
    @JsonProperty("singleTitle")
    private String singleTitle;
    @JsonProperty("source")
    private String source;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(long playProgress) {
        this.playProgress = playProgress;
    }

    public String getXlId() {
        return xlId;
    }

    public void setXlId(String xlId) {
        this.xlId = xlId;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getNextVid() {
        return nextVid;
    }

    public void setNextVid(String nextVid) {
        this.nextVid = nextVid;
    }

    public String getSep() {
        return sep;
    }

    public void setSep(String sep) {
        this.sep = sep;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSingleTitle() {
        return singleTitle;
    }

    public void setSingleTitle(String singleTitle) {
        this.singleTitle = singleTitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "HistoryBean{" +
                "id='" + id + '\'' +
                ", playTime=" + playTime +
                ", playProgress=" + playProgress +
                ", xlId='" + xlId + '\'' +
                ", aid='" + aid + '\'' +
                ", vid='" + vid + '\'' +
                ", nextVid='" + nextVid + '\'' +
                ", sep='" + sep + '\'' +
                ", duration=" + duration +
                ", singleTitle='" + singleTitle + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
