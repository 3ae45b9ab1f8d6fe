/*
 * Plain holder that groups video items under one app's package name and display name.
 */
package com.cyvolio.shortvideolib.upload;

import com.cyvolio.shortvideolib.provider.dao.VideoItem;

import java.util.List;

/**
 * 按app分组的视频数据
 */
public class VideoGroup {
    public String packageName;
    public String appName;
    public List<VideoItem> itemList;
}
