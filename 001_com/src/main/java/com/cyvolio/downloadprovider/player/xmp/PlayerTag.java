package com.cyvolio.downloadprovider.player.xmp;

/** Which page a video player plays on: its players are stopped and released together. */
public enum PlayerTag {
    HOME,
    PERSONAL
}
