/*
 * Result of loading a batch of short videos: the list, a RESULT_ code, lastKey and hasMore, count,
 * and whether the data came from cache or is new.
 */
package com.cyvolio.shortvideolib.video.event;

import com.cyvolio.shortvideolib.video.ShortVideo;

import java.util.List;

/**
 * 功能：视频加载事件
 */
public class VideoLoadEvent {

    public static final int RESULT_OK = 0;
    public static final int RESULT_SERVER_ERROR = -1;

    public String tag;
    public String type;
    public String userId;
    public long timeId;

    public List<ShortVideo> videos;
    public int result;
    public String lastKey;
    public boolean hasMore;
    public int count;

    public boolean isCache;

    public boolean hasNewData;
}
