// Stand-in for the GDT ad SDK's policy of asking before an app ad's download (an ad service is
// not rebuilt): the plug-in keeps its value as the placement's "download_confirm" setting.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    AskOnMobile(0),
    AskAlways(1),
    AskNever(2);

    private final int value;

    DownAPPConfirmPolicy(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
