package com.qq.e.comm.plugin.ad;

/** The kinds of ads the plug-in shows; the value is the ad type its reports carry. */
public enum AdType {
    SPLASH(1),
    INTERSTITIAL(2),
    FEEDS(3);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
