/*
 * Pairs a VideoInfoBean with a HistoryBean under the JSON keys videoInfo and history. toString
 * nests both objects' own toString output.
 */
package com.cyvolio.video.common.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;

public class HistoryInfo extends BaseBean {


    @JsonProperty("videoInfo")
    private VideoInfoBean videoInfo;
    @JsonProperty("history")
    private HistoryBean history;

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public HistoryBean getHistory() {
        return history;
    }

    public void setHistory(HistoryBean history) {
        this.history = history;
    }

    @Override
    public String toString() {
        return "HistoryInfo{" +
                "videoInfo=" + videoInfo +
                ", history=" + history +
                '}';
    }
}
