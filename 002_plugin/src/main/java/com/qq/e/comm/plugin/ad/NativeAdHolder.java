package com.qq.e.comm.plugin.ad;

import org.json.JSONObject;

/** A native ad as its click report describes its view. */
public interface NativeAdHolder {
    JSONObject getNativeView();
}
