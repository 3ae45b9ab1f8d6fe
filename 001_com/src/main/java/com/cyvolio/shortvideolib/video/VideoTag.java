/*
 * Serializable value for one hashtag found in a text. As VideoTagParser fills it, start is the
 * index of the opening '#' and end is one past the closing '#', so text.substring(start, end)
 * gives the tag with both marks.
 */
package com.cyvolio.shortvideolib.video;

import java.io.Serializable;

/**
 * 功能：视频标签
 */

public class VideoTag implements Serializable {

    private String tagName;
    private int start;
    private int end;

    public VideoTag(String tagName, int start, int end) {
        this.tagName = tagName;
        this.start = start;
        this.end = end;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    /**
     * Debug form, for example VideoTag{tagName='fun', start=0, end=5}.
     */
    @Override
    public String toString() {
        return "VideoTag{" +
                "tagName='" + tagName + '\'' +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
