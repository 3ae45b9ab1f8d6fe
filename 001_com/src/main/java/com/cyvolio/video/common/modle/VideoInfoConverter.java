package com.cyvolio.video.common.modle;

import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;

/**
 * A watched video of the local history as a video of the home's lists.
 */
public class VideoInfoConverter {
    public static VideoInfoBean convert(LocalHistoryBean history) {
        VideoInfoBean video = new VideoInfoBean();
        video.setXlid(history.getXlId());
        video.setWorkName(history.getWorkName());
        video.setPoster(history.getPoster());
        video.setHorizontalPoster(history.getHorizontaPoster());
        video.setCategory(history.getCategory());
        video.setNewUpdate(history.getUpdateSets());
        video.setTotalNum((int) history.getTotalSets());
        video.setDuration(history.getDuration());
        video.setSource(history.getSource());
        video.setVideoSourceInfos(history.getVideoSourceInfo());
        return video;
    }
}
