package com.qq.e.comm.plugin.controller;

import com.qq.e.comm.plugin.ad.AdType;

/** The ad a controller's page is shown for: its kind, its placement, and the token its ad request is made of. */
public interface AdContainer {
    AdType getAdType();

    String getToken();

    String getPosId();
}
