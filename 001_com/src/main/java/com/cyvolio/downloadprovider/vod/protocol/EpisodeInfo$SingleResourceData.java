/*
 * Pairs a name with a url as one resource entry of an EpisodeInfo.
 */
package com.cyvolio.downloadprovider.vod.protocol;

import java.io.Serializable;

public class EpisodeInfo$SingleResourceData implements Serializable {
    public String mName;
    public String mUrl;
}
