/*
 * Holds one recommended apk: icon, name, package, category and download link, plus the optional
 * act and tourl values. The empty constructor leaves the strings null and category 0, and
 * StudioAppRecommendBox uses such items as filler.
 */
package com.cyvolio.downloadprovider.model.protocol.entertainment;

/**
 * apk推荐列表中，单个item对应的数据data结构
 */
public class StudioAppRecommendItem {
    public int category;//类别，如RECOMMEND_CATEGORY_MOVIE
    public String apkIconUrl;
    public String apkName;
    public String apkPackageName;
    public String apkDownloadUrl;

    public String apkAct;
    public String apkToUrl;

    public StudioAppRecommendItem() {
    }

    public StudioAppRecommendItem(int category, String apkIconUrl, String apkName, String apkPackageName, String apkDownloadUrl) {
        this.category = category;
        this.apkIconUrl = apkIconUrl;
        this.apkName = apkName;
        this.apkPackageName = apkPackageName;
        this.apkDownloadUrl = apkDownloadUrl;
    }
}
