package com.cyvolio.downloadprovider.vod.playrecord;

/**
 * A play record as the record screen reads it: one row of PlayRecordHelper's store. type is
 * PlayRecordHelper.TYPE_LOCAL/TYPE_VOD/TYPE_ONLINE; source is the row's file type, FILE_TYPE_REF
 * (100) for a video cut from a page, whose play address is found again from its page.
 */
public class PlayRecord {
    public int type;
    public int source;
    public String name;
    public String url;
    public String resourceId;
    public String originUrl;
    public String refererUrl;
    public String gcid;
    public String cid;
    public long size;
    public int playedTime;

    PlayRecord(PlayRecordHelper$PlayRecord row) {
        type = row.type;
        source = row.file_type;
        name = row.name;
        url = row.play_url;
        resourceId = row.ref_id;
        originUrl = row.ref_url;
        refererUrl = row.ref_url;
        gcid = row.gcid;
        cid = row.cid;
        size = row.size;
        playedTime = row.played_time;
    }
}
