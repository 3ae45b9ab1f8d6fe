package com.cyvolio.downloadprovider.vod.protocol;

/** The format a video is asked for in. */
public enum VideoFormat {
    flv, mp4
}
