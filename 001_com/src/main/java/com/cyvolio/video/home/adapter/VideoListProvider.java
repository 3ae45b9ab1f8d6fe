package com.cyvolio.video.home.adapter;

import com.cyvolio.video.common.modle.bean.VideoInfoBean;

import java.util.List;

/**
 * A row binder whose rows show videos: the videos of a row's data.
 */
public interface VideoListProvider {
    List<VideoInfoBean> getVideos(Object data);
}
