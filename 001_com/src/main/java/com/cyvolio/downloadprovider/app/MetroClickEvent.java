package com.cyvolio.downloadprovider.app;

/** The home screen's click events, as its statistics name them. */
final class MetroClickEvent {
    static final String SETTING = "SY/SZ";
    static final String BANNER = "SY/BANNER";

    private MetroClickEvent() {
    }
}
