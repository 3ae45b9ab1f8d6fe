package com.cyvolio.downloadprovider.contentpublish.graphics.bean;

import java.util.List;

/** What a photo post is made of before it is sent: its text, tag, time and the uploaded photos. */
public class PhotoPublishInfo {
    public String content;
    public String tagId;
    public String tagName;
    public long publishTime;
    public List<String> thumbUrls;
    public List<String> originUrls;
}
