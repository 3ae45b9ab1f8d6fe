package com.cyvolio.tdlive.protocol;

/** A host's avatar frame: the picture laid over the avatar. */
public class HostPluginInfo {
    public String url;
}
