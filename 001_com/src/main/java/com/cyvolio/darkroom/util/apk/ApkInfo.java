package com.cyvolio.darkroom.util.apk;

import com.cyvolio.downloadprovider.androidutil.AppHelper;

/**
 * What an .apk file holds: package name, version, label and icon (AppHelper.ApkInfo under the
 * name the task views and nearby transfer use).
 */
public class ApkInfo extends AppHelper.ApkInfo {
    ApkInfo(AppHelper.ApkInfo info) {
        super(info.getPackageName(), info.getVersionName(), info.getVersionCode(), info.getLabel(), info.getIcon());
    }
}
