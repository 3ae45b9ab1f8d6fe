package com.cyvolio.downloadprovider.vod.player;

import com.cyvolio.downloadprovider.vod.protocol.VideoFormat;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodSourceType;

/** A video to play from a play record: the video, where it is played from and how far it was played. */
public class VodPlayParams {
    public String title;
    public String gcid;
    public String cid;
    public long size;
    public String url;
    public VodProtocolManager$VodSourceType playFrom;
    public int playedTime;
    public VideoFormat format;
}
