/*
 * Holds one aid and source pair linked to a video, together with a local _id and an xlId. Only aid
 * and source carry JsonProperty names, and toString prints only those two.
 */
package com.cyvolio.video.common.modle;

import com.michael.corelib.internet.core.json.JsonProperty;

public class VideoSourceInfo extends BaseBean {

    private Long _id;
    private String xlId;
    @JsonProperty("aid")
    private String aid;
    @JsonProperty("source")
    private String source;

    /**
     * _id is a boxed Long, so callers may pass null for it; the other values are stored as given.
     */
    public VideoSourceInfo(Long _id, String xlId, String aid, String source) {
        this._id = _id;
        this.xlId = xlId;
        this.aid = aid;
        this.source = source;
    }

    public VideoSourceInfo() {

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "VideoSourceInfo{" +
                "aid='" + aid + '\'' +
                ", source='" + source + '\'' +
                '}';
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
