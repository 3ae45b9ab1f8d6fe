package com.cyvolio.downloadprovider.cooperation.data;

/** A cooperating app as the download centre's cooperation offers it. */
public class CooperationInfo {
    public String cooperationId;
    public int cooperationType;
    public String appName;
    public String appKey;
    public String apkName;
    public String downloadUrl;
    public String downloadTitle;
    public String dialogTitle;
    public String dialogContent;
}
