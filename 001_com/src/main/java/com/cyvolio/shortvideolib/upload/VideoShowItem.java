/*
 * Plain data holder for one displayed entry: its type, app and package names, a few counts, and
 * the wrapped video items it groups.
 */
package com.cyvolio.shortvideolib.upload;

import java.util.List;

/**
 * 封装的用来展示的Item
 */
public class VideoShowItem {

    public Type type;

    public String appName;

    public String packageName;

    /**
     * 表示每个item有几个Video
     */
    public int rowNum;

    /**
     * 行头,每行的标题
     */
    public int rows;

    //暂时没有用
    public int extra;

    public List<VideoItemWrapper> items;


    public VideoShowItem() {

    }
}
