package com.cyvolio.downloadprovider.vod.protocol;

/**
 * VodProtocolManager's VodVideoFormat (a class of its own, as the files name it).
 */
public enum VodProtocolManager$VodVideoFormat {
    flv, mp4
}
