package com.cyvolio.downloadprovider.download.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.service.TaskInfo;

/** The app icon inside a downloaded APK (read from the file), or null when it can't be read. */
public final class ApkIconLoader {
    private static final ApkIconLoader INSTANCE = new ApkIconLoader();

    private ApkIconLoader() {
    }

    public static ApkIconLoader getInstance() {
        return INSTANCE;
    }

    /** The older task rows' form; the loader keeps no icons, so the flag changes nothing. */
    public Drawable loadIcon(TaskInfo task, boolean cachedOnly) {
        return loadIcon(task);
    }

    public Drawable loadIcon(TaskInfo task) {
        String path = task.getLocalFileName();
        if (path == null) {
            return null;
        }
        PackageManager pm = BrothersApplication.getApplicationInstance().getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        app.sourceDir = path;
        app.publicSourceDir = path;
        return app.loadIcon(pm);
    }
}
