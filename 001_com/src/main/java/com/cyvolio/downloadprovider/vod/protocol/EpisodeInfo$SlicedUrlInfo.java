/*
 * One slice of a sliced episode, holding its url and its duration.
 */
package com.cyvolio.downloadprovider.vod.protocol;

import java.io.Serializable;

public class EpisodeInfo$SlicedUrlInfo implements Serializable {
    public int mSlicedDuration;
    public String mSlicedUrl;
}
