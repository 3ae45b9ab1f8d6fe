package com.cyvolio.tdlive.protocol;

/** A host's level: the pendant picture shown beside the host's avatar. */
public class HostLevelInfo {
    public String image_pendant;
}
