package com.cyvolio.video.home.modle.bean;

import com.cyvolio.video.common.modle.BaseBean;
import com.michael.corelib.internet.core.json.JsonProperty;

import java.util.List;

/**
 * The banner slides of a place of the video home.
 */
public class BannerResp extends BaseBean {
    @JsonProperty("data")
    private List<BannerBean> data;

    public List<BannerBean> getData() {
        return data;
    }
}
