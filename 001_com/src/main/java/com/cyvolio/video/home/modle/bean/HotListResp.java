/*
 * Response of the video.home.category call made by HotListRequest: each entry of homeCategory is
 * one CardBean, that is, a category together with its list of videos.
 */
package com.cyvolio.video.home.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;

import java.util.List;

public class HotListResp extends BaseBean {
    @JsonProperty("homeCategory")
    private List<CardBean> homeCategory;

    public List<CardBean> getHomeCategory() {
        return homeCategory;
    }

    public void setHomeCategory(List<CardBean> homeCategory) {
        this.homeCategory = homeCategory;
    }

    @Override
    public String toString() {
        return "HotListResp{" +
                "homeCategory=" + homeCategory +
                '}';
    }
}
