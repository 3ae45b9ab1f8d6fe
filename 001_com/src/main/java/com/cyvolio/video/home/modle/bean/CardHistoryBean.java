/*
 * Pairs a locally stored history record with the video information it points to, so one history
 * card can show both. Neither field has a JSON mapping, so callers fill them through the setters.
 */
package com.cyvolio.video.home.modle.bean;

import com.cyvolio.video.common.modle.BaseBean;
import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;

/**
 * 历史记录卡片类型的数据项的实体类
 */

public class CardHistoryBean extends BaseBean {
    /**
     * Local record for the card; it stays null until setLocalHistoryBean is called.
     */
    private LocalHistoryBean localHistoryBean;
    private VideoInfoBean videoInfoBean;

    public LocalHistoryBean getLocalHistoryBean() {
        return localHistoryBean;
    }

    public void setLocalHistoryBean(LocalHistoryBean localHistoryBean) {
        this.localHistoryBean = localHistoryBean;
    }

    public VideoInfoBean getVideoInfoBean() {
        return videoInfoBean;
    }

    public void setVideoInfoBean(VideoInfoBean videoInfoBean) {
        this.videoInfoBean = videoInfoBean;
    }
}
