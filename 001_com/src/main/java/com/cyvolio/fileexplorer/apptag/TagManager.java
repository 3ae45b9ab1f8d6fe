package com.cyvolio.fileexplorer.apptag;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Tells the screens that show tagged files when a scan found new ones or the data changed. */
public class TagManager {
    private static TagManager instance;
    private final List<TagWatcher> watchers = new ArrayList<TagWatcher>();
    private boolean refreshEnabled = true;

    /** A screen that shows tagged files. */
    public interface TagWatcher {
        default void onDataInvalidated() {
        }

        default void onFilesFound(int count) {
        }
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public synchronized void addWatcher(TagWatcher watcher) {
        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
        }
    }

    public synchronized void removeWatcher(TagWatcher watcher) {
        watchers.remove(watcher);
    }

    /** While off, the data being rebuilt is not announced as invalid. */
    public synchronized void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public synchronized void notifyDataInvalidated() {
        if (refreshEnabled) {
            for (TagWatcher w : new ArrayList<TagWatcher>(watchers)) {
                w.onDataInvalidated();
            }
        }
    }

    public synchronized void notifyFilesFound(int count) {
        for (TagWatcher w : new ArrayList<TagWatcher>(watchers)) {
            w.onFilesFound(count);
        }
    }
}
