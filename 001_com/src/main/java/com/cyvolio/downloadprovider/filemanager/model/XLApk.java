package com.cyvolio.downloadprovider.filemanager.model;

import android.content.pm.PackageInfo;

/** An installed package found by APKScanner, with its label. */
public class XLApk {

    public final PackageInfo packageInfo;
    public String mLabel;

    public XLApk(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
}
