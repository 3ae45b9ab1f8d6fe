package com.cyvolio.downloadprovider.vod.info;

/** The format a video is played in. */
public enum VodFormat {
    flv, mp4
}
