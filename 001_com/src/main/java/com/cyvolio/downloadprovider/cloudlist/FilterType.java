package com.cyvolio.downloadprovider.cloudlist;

/** Which entries a cloud list shows: all of them, or only the videos (and bt tasks). */
public enum FilterType {
    all, video
}
