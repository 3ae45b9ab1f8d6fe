package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;

/** A main-thread handler that hands each message to its JsCallback while that is alive. */
public class JsCallbackBridge extends HandlerUtil.SafeHandler {

    public JsCallbackBridge(JsCallback callback) {
        super(callback);
    }
}
