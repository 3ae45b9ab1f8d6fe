/*
 * Plain request bean carrying one video's title, url, ids, size, source type, format and optional
 * CooperationData; this is the request type passed to the single video query callback. vodType
 * starts at 1 and cooperationData at null, and every other field stays at its Java default until
 * its setter runs.
 */
package com.cyvolio.downloadprovider.vod.protocol;

import com.cyvolio.downloadprovider.vod.business.CooperationData;

public class VodProtocolBaseRequest {
    private String cid;
    private CooperationData cooperationData;
    private long fileSize;
    private String gcid;
    private String title;
    private String url;
    private VodProtocolManager$VodSourceType vodSourceType;
    private int vodType;
    private VodProtocolManager$VodVideoFormat vodVideoFormat;

    /**
     * The default vodType of 1 equals EpisodeInfo.VOD_TYPE_USE_CLOUD.
     */
    public VodProtocolBaseRequest() {
        this.vodType = 1;
        this.cooperationData = null;
    }

    public String getCID() {
        return this.cid;
    }

    public CooperationData getCooperationData() {
        return this.cooperationData;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getGCID() {
        return this.gcid;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public VodProtocolManager$VodSourceType getVodSourceType() {
        return this.vodSourceType;
    }

    public int getVodType() {
        return this.vodType;
    }

    public VodProtocolManager$VodVideoFormat getVodVideoFormat() {
        return this.vodVideoFormat;
    }

    public void setCID(String cid) {
        this.cid = cid;
    }

    public void setCooperationData(CooperationData cooperationData) {
        this.cooperationData = cooperationData;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setGCID(String gcid) {
        this.gcid = gcid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVodSourceType(VodProtocolManager$VodSourceType vodSourceType) {
        this.vodSourceType = vodSourceType;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public void setVodVideoFormat(VodProtocolManager$VodVideoFormat vodVideoFormat) {
        this.vodVideoFormat = vodVideoFormat;
    }

    /**
     * Joins the fields with no separator between a value and the next label, and null fields print
     * as "null". For example, title "A" with nothing else set gives
     * title:Acid:nullgcid:nullurl:null.
     */
    @Override
    public final String toString() {
        return "title:" + this.title + "cid:" + this.cid + "gcid:" + this.gcid + "url:" + this.url;
    }
}
