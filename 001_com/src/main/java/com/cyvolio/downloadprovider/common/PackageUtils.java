package com.cyvolio.downloadprovider.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cyvolio.downloadprovider.androidutil.AppHelper;

/** What a downloaded .apk holds, and starting an installed app. */
public class PackageUtils {

    /** The package facts of an .apk (AppHelper.ApkInfo under the name the task list uses). */
    public static class AppPackageInfo extends AppHelper.ApkInfo {
        AppPackageInfo(AppHelper.ApkInfo info) {
            super(info.getPackageName(), info.getVersionName(), info.getVersionCode(), info.getLabel(),
                    info.getIcon());
        }
    }

    /** The facts of the .apk at the path; null when it is not a readable package. */
    public static AppPackageInfo getPackageInfo(Context context, String apkPath) {
        AppHelper.ApkInfo info = AppHelper.getApkInfo(context, apkPath);
        return info == null ? null : new AppPackageInfo(info);
    }

    /** How the .apk stands against the installed app: AppHelper's APP_* states (4: same version). */
    public static int checkStatus(Context context, AppPackageInfo info) {
        return AppHelper.compareLocalApp(context, info);
    }

    /** The version name of the installed app of the package; null when it is not installed. */
    public static String getInstalledVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Starts the installed app of the package; false when it has no launcher screen. */
    public static boolean launchApp(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Whether the WeChat client (com.tencent.mm) is installed. */
    public static boolean isWeixinInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
