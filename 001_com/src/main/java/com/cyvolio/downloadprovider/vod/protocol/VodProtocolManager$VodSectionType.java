package com.cyvolio.downloadprovider.vod.protocol;

/**
 * VodProtocolManager's VodSectionType (a class of its own, as the files name it).
 */
public enum VodProtocolManager$VodSectionType {
    tel, cnc, small_sp
}
