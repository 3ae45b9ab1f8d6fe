/*
 * Plain holder for one recommended task: name, URL, source, resid and episode number. The
 * constructor sets all of them at once, and every field stays publicly writable afterwards.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.recommend;

public class TaskRecommend {
    public String mName = null;
    public String mUrl = null;
    public String mFrom = null;
    public String mResid = null;
    public long mEpisode = 0;

    public TaskRecommend(String name, String url, String from, String resid, long episode) {
        this.mName = name;
        this.mUrl = url;
        this.mFrom = from;
        this.mResid = resid;
        this.mEpisode = episode;
    }
}
