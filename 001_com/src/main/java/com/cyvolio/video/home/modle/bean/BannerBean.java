package com.cyvolio.video.home.modle.bean;

import com.cyvolio.video.common.modle.BaseBean;
import com.michael.corelib.internet.core.json.JsonProperty;

/**
 * One slide of the video home's banner: its picture and title, and what a tap does (jumpType 2:
 * play the video of ext).
 */
public class BannerBean extends BaseBean {
    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("image")
    private String image;
    @JsonProperty("jumpType")
    private int jumpType;
    @JsonProperty("ext")
    private OpExtBean ext;
    private int position;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getJumpType() {
        return jumpType;
    }

    public OpExtBean getExt() {
        return ext;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
