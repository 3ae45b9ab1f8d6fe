/*
 * Response body of the video.category.list call made by CategoryListRequest. It carries two parts
 * read from JSON: listResp from the "listResp" key as a ListBean, and videoList from the
 * "videoList" key.
 */
package com.cyvolio.video.home.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;

import java.util.List;

public class CategoryListResp extends BaseBean {

    @JsonProperty("listResp")
    private ListBean listResp;
    /**
     * Videos returned for the requested category; null if the reply has no "videoList" key.
     */
    @JsonProperty("videoList")
    private List<VideoInfoBean> videoList;

    public ListBean getListResp() {
        return listResp;
    }

    public void setListResp(ListBean listResp) {
        this.listResp = listResp;
    }

    public List<VideoInfoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoInfoBean> videoList) {
        this.videoList = videoList;
    }

    @Override
    public String toString() {
        return "CategoryListBean{" +
                "listResp=" + listResp +
                ", videoList=" + videoList +
                '}';
    }
}
