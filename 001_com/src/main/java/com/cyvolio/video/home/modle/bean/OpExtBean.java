/*
 * Wraps a single VideoInfoBean that is read from the JSON "video" key; no other field is parsed.
 */
package com.cyvolio.video.home.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;

public class OpExtBean extends BaseBean {
    @JsonProperty("video")
    private VideoInfoBean video;

    public VideoInfoBean getVideo() {
        return video;
    }

    public void setVideo(VideoInfoBean video) {
        this.video = video;
    }
}
