package com.qq.e.comm.plugin.page;

import com.qq.e.comm.plugin.ad.AdType;

/** The ad a page controller is shown for: its kind, its placement, and the address its ad is asked at. */
public interface AdContainer {
    AdType getAdType();

    String getAdUrl();

    String getPosId();
}
