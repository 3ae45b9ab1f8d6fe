package com.cyvolio.fileexplorer.apptag;

import com.cyvolio.fileexplorer.provider.dao.AppTag;

import java.util.ArrayList;
import java.util.List;

/** The app tags that the "more tags" screen lists, as last loaded. */
public class AppTagManager {
    private static final AppTagManager instance = new AppTagManager();
    private final List<AppTag> appTags = new ArrayList<AppTag>();

    public static AppTagManager getInstance() {
        return instance;
    }

    public synchronized List<AppTag> getAppTags() {
        return new ArrayList<AppTag>(appTags);
    }

    public synchronized void clear() {
        appTags.clear();
    }

    public synchronized void update(List<AppTagInfo> infos) {
        for (AppTagInfo info : infos) {
            AppTag tag = new AppTag();
            tag.setAppName(info.appName);
            appTags.add(tag);
        }
    }
}
