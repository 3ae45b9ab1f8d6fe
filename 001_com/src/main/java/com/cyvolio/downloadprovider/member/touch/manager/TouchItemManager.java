package com.cyvolio.downloadprovider.member.touch.manager;

import com.cyvolio.downloadprovider.member.touch.TouchItemInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The touch points being shown; a closed one is removed. */
public final class TouchItemManager {
    private static final TouchItemManager INSTANCE = new TouchItemManager();
    private final List<TouchItemInfo> items = new CopyOnWriteArrayList<>();

    private TouchItemManager() {
    }

    public static TouchItemManager getInstance() {
        return INSTANCE;
    }

    public void remove(TouchItemInfo item) {
        items.remove(item);
    }
}
