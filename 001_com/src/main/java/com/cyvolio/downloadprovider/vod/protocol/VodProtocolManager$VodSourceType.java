package com.cyvolio.downloadprovider.vod.protocol;

/**
 * VodProtocolManager's VodSourceType (a class of its own, as the files name it).
 */
public enum VodProtocolManager$VodSourceType {
    normal, lixian, cloudlist, vod_history, webpage, local_system, local_appinner
}
