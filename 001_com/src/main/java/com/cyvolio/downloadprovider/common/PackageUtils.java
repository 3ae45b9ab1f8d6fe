package com.cyvolio.downloadprovider.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** An apk file's package, whether it is installed, and starting an installed app. */
public class PackageUtils {
    public static final int STATE_NOT_INSTALLED = 1;
    public static final int STATE_OLDER_INSTALLED = 2;
    /** Installed, at the apk's version or later. */
    public static final int STATE_INSTALLED = 4;

    public static class AppPackageInfo {
        private final String packageName;
        private final long versionCode;

        AppPackageInfo(String packageName, long versionCode) {
            this.packageName = packageName;
            this.versionCode = versionCode;
        }

        public String getPackageName() {
            return packageName;
        }

        public long getVersionCode() {
            return versionCode;
        }
    }

    /** The package of the apk at the path, or null when it cannot be read. */
    public static AppPackageInfo getPackageInfo(Context context, String apkPath) {
        if (context == null || apkPath == null) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : new AppPackageInfo(info.packageName, info.getLongVersionCode());
    }

    public static int checkStatus(Context context, AppPackageInfo apk) {
        if (context == null || apk == null || apk.getPackageName() == null) {
            return STATE_NOT_INSTALLED;
        }
        try {
            PackageInfo installed = context.getPackageManager().getPackageInfo(apk.getPackageName(), 0);
            return installed.getLongVersionCode() >= apk.getVersionCode() ? STATE_INSTALLED : STATE_OLDER_INSTALLED;
        } catch (PackageManager.NameNotFoundException e) {
            return STATE_NOT_INSTALLED;
        }
    }

    public static void launchApp(Context context, String packageName) {
        if (context == null || packageName == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
