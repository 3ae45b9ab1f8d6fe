package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;

/**
 * HandlerUtil under the name the web and list screens use: message ids (generateId), the
 * MessageCallback and the SafeHandler that holds it weakly.
 */
public class JsCallbackHelper extends HandlerUtil {
}
