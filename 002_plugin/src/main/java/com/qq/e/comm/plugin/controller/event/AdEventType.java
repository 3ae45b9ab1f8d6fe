package com.qq.e.comm.plugin.controller.event;

/** The events of an ad: its load, its exposure, the user's click and what it led to, its close. */
public enum AdEventType {
    ADLoadSucc,
    ADLoadFail,
    ADReady,
    ResourceLoadFail,
    Exposured,
    Clicked,
    ADOpenOverlay,
    ADLeftApplication,
    ADClosed,
    PopupClosed
}
