package com.cyvolio.downloadprovider.filemanager.model;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** An installed app in the applications list: its name and install date, its package file as the path. */
public class ApplicationFileItem extends FileChangeEvent {

    public String appName;
    public String appDate;
    public String packageName;

    public ApplicationFileItem(XLApk apk) {
        this.path = apk.packageInfo.applicationInfo.sourceDir;
        this.size = path == null ? 0 : new File(path).length();
        this.lastModified = apk.packageInfo.firstInstallTime;
        this.extension = "apk";
        this.category = XLFileTypeUtil.EFileCategoryType.E_APPLICATION_CATEGORY;
        this.appName = apk.mLabel;
        this.packageName = apk.packageInfo.packageName;
        this.appDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(lastModified));
    }

    @Override
    public String getName() {
        return appName;
    }
}
