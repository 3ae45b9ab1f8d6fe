package com.cyvolio.downloadprovider.homepage.recommend.feed;

/** The video a feed card plays in place or opens: id, address, title, poster, length (s), likes, the server's extra info. */
public class FeedVideoModel {
    public long videoId;
    public String playUrl;
    public String title;
    public String posterUrl;
    public String coverUrl;
    public int duration;
    public int likeCount;
    public String extraInfo;
}
