package com.cyvolio.nimkit.config;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/** The IM service's options as the app starts it. */
public class NimSDKOption {
    public static SDKOptions sdkOptions(Context context) {
        return new SDKOptions();
    }
}
