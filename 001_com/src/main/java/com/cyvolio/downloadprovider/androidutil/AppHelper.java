package com.cyvolio.downloadprovider.androidutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * What an .apk file holds (its package, version, label and icon), and how it stands against the
 * installed app of the same package.
 */
public class AppHelper {

    /** The package file could not be read. */
    public static final int APP_UNKNOWN = 2;
    public static final int APP_NOT_INSTALLED = 1;
    /** The installed app is older than the file: the file updates it. */
    public static final int APP_OLDER_INSTALLED = 3;
    /** The same version is installed: it can be launched. */
    public static final int APP_SAME_INSTALLED = 4;
    public static final int APP_NEWER_INSTALLED = 5;

    public static class ApkInfo {
        private final String packageName;
        private final String versionName;
        private final int versionCode;
        private final CharSequence label;
        private final Drawable icon;

        protected ApkInfo(String packageName, String versionName, int versionCode, CharSequence label, Drawable icon) {
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
            this.label = label;
            this.icon = icon;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public CharSequence getLabel() {
            return label;
        }

        public CharSequence getApkLabel() {
            return label;
        }

        public Drawable getIcon() {
            return icon;
        }

        public Drawable getApkIcon() {
            return icon;
        }
    }

    /** APP_NOT_INSTALLED, APP_OLDER_INSTALLED, APP_SAME_INSTALLED or APP_NEWER_INSTALLED. */
    public static int compareLocalApp(Context context, ApkInfo apkInfo) {
        if (context == null || apkInfo == null || apkInfo.getPackageName() == null) {
            return APP_UNKNOWN;
        }
        PackageInfo installed;
        try {
            installed = context.getPackageManager().getPackageInfo(apkInfo.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return APP_NOT_INSTALLED;
        }
        if (installed.versionCode < apkInfo.getVersionCode()) {
            return APP_OLDER_INSTALLED;
        }
        return installed.versionCode == apkInfo.getVersionCode() ? APP_SAME_INSTALLED : APP_NEWER_INSTALLED;
    }

    /** The package facts of the .apk at the path; null when it is not a readable package. */
    public static ApkInfo getApkInfo(Context context, String apkPath) {
        if (context == null || apkPath == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        CharSequence label = null;
        Drawable icon = null;
        if (app != null) {
            app.sourceDir = apkPath;
            app.publicSourceDir = apkPath;
            label = app.loadLabel(pm);
            icon = app.loadIcon(pm);
        }
        return new ApkInfo(info.packageName, info.versionName, info.versionCode, label, icon);
    }
}
