/*
 * Pairs a video item with a kind flag so a grid cell can show either that video or a "more" tile;
 * the adapter reads getType to choose the cell's mode.
 */
package com.cyvolio.shortvideolib.upload;

import com.cyvolio.shortvideolib.provider.dao.VideoItem;

public class VideoItemWrapper {

    public static enum WrapperType {
        /**
         * 视频Item
         */
        VideoItem,

        /**
         * ...的封装
         */
        More
    }

    public VideoItem mVideoItem;
    public WrapperType type;
    public boolean uploaded;

    public VideoItemWrapper(VideoItem item, WrapperType type) {
        this.mVideoItem = item;
        this.type = type;
    }

    public VideoItem getVideoItem() {
        return mVideoItem;
    }

    public WrapperType getType() {
        return type;
    }
}
