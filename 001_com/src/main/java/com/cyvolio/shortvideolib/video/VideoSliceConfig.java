/*
 * Serializable holder for the settings of one video slice: source path, duration, total slice
 * count, this slice's index and a time value, with plain getters and setters.
 */
package com.cyvolio.shortvideolib.video;

import java.io.Serializable;

/**
 * 功能：Video切片用到的参数
 */

public class VideoSliceConfig implements Serializable{

    /**
     * Evaluates to the simple class name, "VideoSliceConfig".
     */
    public static final String VIDEO_SLICE_CONFIG = VideoSliceConfig.class.getSimpleName();

    private String path;
    private long duration;
    private int total;
    /**
     * Nothing here checks index against total.
     */
    private int index;
    private int time;

    /**
     * Duration and time stay zero with this constructor; set them later or use the five-argument
     * constructor.
     */
    public VideoSliceConfig(String path, int total, int index) {
        this.path = path;
        this.total = total;
        this.index = index;
    }

    public VideoSliceConfig(String path, long duration, int total, int index, int time) {
        this.path = path;
        this.duration = duration;
        this.total = total;
        this.index = index;
        this.time = time;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public int getTotal() {
        return total;
    }

    public int getIndex() {
        return index;
    }

    public int getTime() {
        return time;
    }
}
