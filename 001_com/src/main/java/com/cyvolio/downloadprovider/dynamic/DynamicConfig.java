package com.cyvolio.downloadprovider.dynamic;

import com.cyvolio.downloadprovider.homepage.follow.ui.FollowTabFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dynamic tab's child tabs as DynamicFragment builds them (classes, titles, tags, and each
 * tab's red point and count, index-aligned), and the page class of each tab tag. A tag without a
 * page class here is dropped.
 */
public class DynamicConfig {
    public static final Map<String, Class<?>> tabClassMap = new HashMap<String, Class<?>>();

    static {
        tabClassMap.put("follow", FollowTabFragment.class);
    }

    private static DynamicConfig sInstance;

    public List<DynamicTabConfig.TabInfo> tabInfos = new ArrayList<DynamicTabConfig.TabInfo>();
    public final List<Class<?>> tabClasses = new ArrayList<Class<?>>();
    public final List<String> tabTitles = new ArrayList<String>();
    public final List<String> tabTags = new ArrayList<String>();
    public final List<Boolean> tabPointFlags = new ArrayList<Boolean>();
    public final List<Integer> tabPointCounts = new ArrayList<Integer>();
    public Class<?>[] tabClassArray = new Class<?>[0];
    public String[] tabTitleArray = new String[0];

    public static synchronized DynamicConfig getInstance() {
        if (sInstance == null) {
            sInstance = new DynamicConfig();
        }
        return sInstance;
    }

    public static List<DynamicTabConfig.TabInfo> loadTabInfos() {
        return DynamicTabConfig.defaultTabInfos();
    }

    /** A tab index past the tabs there are is left alone. */
    public void setTabPointCount(int index, int count) {
        if (index >= 0 && index < tabPointCounts.size()) {
            tabPointCounts.set(index, count);
        }
    }

    public void setTabPointVisible(int index, boolean visible) {
        if (index >= 0 && index < tabPointFlags.size()) {
            tabPointFlags.set(index, visible);
        }
    }
}
