package com.cyvolio.downloadprovider.vod.protocol;

/** The stream a video is played from: its own link, or a transcoded one. */
public enum StreamType {
    normal, transcoded
}
