package com.cyvolio.downloadprovider.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps that LocalAppActivity recommends for a file extension: RecommendAppManager's list for
 * that format, the first recommended apps, then the further ones.
 */
public class DefaultAppManager {
    private final RecommendAppManager recommendAppManager;

    private DefaultAppManager(Context context) {
        this.recommendAppManager = RecommendAppManager.getInstance(context);
    }

    public static DefaultAppManager getInstance(Context context) {
        return new DefaultAppManager(context);
    }

    /** The recommended apps for an extension (as "mp4"), or null when the list has none. */
    public List getRecommendApps(String extension) {
        List apps = new ArrayList();
        addAll(apps, recommendAppManager.getRecommendList(extension));
        addAll(apps, recommendAppManager.getMoreList(extension));
        return apps.isEmpty() ? null : apps;
    }

    private static void addAll(List apps, List infos) {
        for (int i = 0; infos != null && i < infos.size(); i++) {
            AppInfo info = (AppInfo) infos.get(i);
            RecommendApp app = new RecommendApp();
            app.name = info.title;
            app.downloadUrl = info.url;
            app.iconUrl = info.iconUrl;
            app.size = info.size;
            app.description = info.description;
            apps.add(app);
        }
    }
}
