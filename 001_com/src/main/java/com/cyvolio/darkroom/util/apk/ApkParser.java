package com.cyvolio.darkroom.util.apk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cyvolio.downloadprovider.androidutil.AppHelper;
import com.cyvolio.downloadprovider.common.PackageUtils;

/**
 * Reads an .apk file's package, version, label and icon through the package manager, and compares
 * it with the installed app of the same package.
 */
public final class ApkParser {
    /** The file is not a readable package. */
    public static final int STATE_BAD_PACKAGE = 1;
    public static final int STATE_NOT_INSTALLED = 2;
    /** An older version is installed: the file updates it. */
    public static final int STATE_OLDER_INSTALLED = 3;
    /** The same version is installed: it can be launched. */
    public static final int STATE_SAME_INSTALLED = 4;
    public static final int STATE_NEWER_INSTALLED = 5;

    private ApkParser() {
    }

    /** The facts of the .apk at path; null when it is not a readable package. */
    public static ApkInfo parse(Context context, String path) {
        AppHelper.ApkInfo info = AppHelper.getApkInfo(context, path);
        return info == null ? null : new ApkInfo(info);
    }

    public static ApkInfo parseApk(Context context, String path) {
        return parse(context, path);
    }

    /** One of the STATE_ values. */
    public static int getInstallState(Context context, ApkInfo info) {
        switch (AppHelper.compareLocalApp(context, info)) {
        case AppHelper.APP_NOT_INSTALLED:
            return STATE_NOT_INSTALLED;
        case AppHelper.APP_OLDER_INSTALLED:
            return STATE_OLDER_INSTALLED;
        case AppHelper.APP_SAME_INSTALLED:
            return STATE_SAME_INSTALLED;
        case AppHelper.APP_NEWER_INSTALLED:
            return STATE_NEWER_INSTALLED;
        default:
            return STATE_BAD_PACKAGE;
        }
    }

    /** The installed version name of the package; null when it is not installed. */
    public static String getInstalledVersion(Context context, String packageName) {
        return PackageUtils.getInstalledVersion(context, packageName);
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the installed app of the package; false when it has no launcher screen. */
    public static boolean launch(Context context, String packageName) {
        return PackageUtils.launchApp(context, packageName);
    }

    public static boolean launchApp(Context context, String packageName) {
        return launch(context, packageName);
    }
}
