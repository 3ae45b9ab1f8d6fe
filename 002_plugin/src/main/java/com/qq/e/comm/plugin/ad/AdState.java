package com.qq.e.comm.plugin.ad;

/** The states of an ad's page: made, closed, and destroyed (it can't load or show any more). */
public final class AdState {
    public static final int INIT = 0;
    public static final int CLOSED = 1;
    public static final int DESTROYED = 2;

    private AdState() {
    }
}
