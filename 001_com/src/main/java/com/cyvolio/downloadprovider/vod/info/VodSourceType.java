package com.cyvolio.downloadprovider.vod.info;

/** Where a played video comes from. */
public enum VodSourceType {
    normal, lixian, cloudlist, vod_history, webpage, local_appinner
}
