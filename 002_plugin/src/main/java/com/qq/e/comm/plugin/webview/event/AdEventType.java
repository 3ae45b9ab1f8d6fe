package com.qq.e.comm.plugin.webview.event;

/** Ad events raised outside the page's handlers. */
public enum AdEventType {
    Clicked
}
