package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;

/** Receives the messages a JsCallbackBridge hands on (handleMessage). */
public interface JsCallback extends HandlerUtil.MessageCallback {
}
