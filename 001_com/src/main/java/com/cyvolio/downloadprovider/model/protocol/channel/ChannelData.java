package com.cyvolio.downloadprovider.model.protocol.channel;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a channel list as the channel server answers it: the channel's groups and filter
 * selections, its default group, the paging, the kind (type 1: a special channel) and the videos.
 * category is the list's own category, set by the screen that shows it.
 */
public class ChannelData {
    public int type;
    public int category;
    public String defaultGroupId;
    public List<ChannelGroup> groups;
    public List<ChannelSelection> selections;
    public int currentPage;
    public int totalPages;
    public List<Video> videos = new ArrayList<Video>();
    /** The games of the game channel (ChannelRequest.requestPage). */
    public List<ChannelApp> apps = new ArrayList<ChannelApp>();
    /** How the list's adapter shows the rows (the game channel sets 6). */
    public int listType;

    /** A video of the list: title, a line of information, poster and detail page. */
    public static class Video {
        public String title;
        public String info;
        public String imageUrl;
        public String detailUrl;
    }

    /** Takes a next page in: its videos follow these, its paging replaces this one's. */
    public void append(ChannelData page) {
        if (page == null) {
            return;
        }
        videos.addAll(page.videos);
        apps.addAll(page.apps);
        currentPage = page.currentPage;
        totalPages = page.totalPages;
    }
}
