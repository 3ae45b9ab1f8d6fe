package com.qq.e.comm.plugin.download;

import com.qq.e.comm.plugin.ad.AdSize;

import org.json.JSONObject;

/** One app download of an app ad: what was clicked, where the APK comes from, and its state. */
public final class ApkInfo {
    private String packageName;
    private String appId;
    private String productId;
    private String clickId;
    private String downloadUrl;
    private String iconUrl;
    private String name;
    private long createTime;
    private int waitWifi;
    private int networkType;
    private JSONObject extInfo;
    private AdSize adSize;
    private int status;
    private String miniCardUrl;
    private int subType;
    private String appType;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** The app's id in the store, also the target of the trace reports. */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTargetId() {
        return appId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** 1 when the download waits for a Wi-Fi network. */
    public int getWaitWifi() {
        return waitWifi;
    }

    public void setWaitWifi(int waitWifi) {
        this.waitWifi = waitWifi;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setExtInfo(JSONObject extInfo) {
        this.extInfo = extInfo;
    }

    public JSONObject getExtraInfo() {
        return extInfo;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMiniCardUrl(String miniCardUrl) {
        this.miniCardUrl = miniCardUrl;
    }

    /** 1 for a download through the store's mini card. */
    public int getSubType() {
        return subType;
    }

    public String getAppType() {
        return appType;
    }
}
