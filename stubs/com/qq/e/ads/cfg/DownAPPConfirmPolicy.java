// Stand-in for the GDT ad SDK's policy of asking before an app ad's download (an ad service is
// not rebuilt): the plug-in keeps its value as the placement's "download_confirm" setting.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    /** Ask on mobile networks only. */
    Default(0),
    /** Always ask. */
    Always(1),
    /** Never ask. */
    NoConfirm(2);

    private final int value;

    DownAPPConfirmPolicy(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
