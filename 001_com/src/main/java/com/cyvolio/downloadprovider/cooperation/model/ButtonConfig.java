package com.cyvolio.downloadprovider.cooperation.model;

/** A cooperating app offered at one place of the app (its location): what to download and the confirm text. */
public class ButtonConfig {
    public int location;
    public String appId;
    public String appName;
    public String displayName;
    public String packageName;
    public String downloadUrl;
    public String confirmTitle;
    public String confirmMessage;
    public String statExtra;
}
