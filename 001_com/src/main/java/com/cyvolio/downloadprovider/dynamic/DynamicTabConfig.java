package com.cyvolio.downloadprovider.dynamic;

import java.util.ArrayList;
import java.util.List;

/** The dynamic tab's child tabs: a tag (which page) and a title each, in the order shown. */
public class DynamicTabConfig {

    public static class TabInfo {
        public String tag;
        public String title;

        public TabInfo(String tag, String title) {
            this.tag = tag;
            this.title = title;
        }
    }

    /** The messages first, then the follow feed (the red points are set by this order). */
    public static List<TabInfo> defaultTabInfos() {
        List<TabInfo> tabs = new ArrayList<TabInfo>();
        tabs.add(new TabInfo("message", "消息"));
        tabs.add(new TabInfo("follow", "关注"));
        return tabs;
    }
}
