// Stand-in for the Umeng share SDK (not served by a registry): a share SDK, not rebuilt. Adding
// the WeChat platform reaches nothing here.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {
    boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void addToSocialSDK() {
    }
}
