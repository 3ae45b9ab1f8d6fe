/*
 * Holds one row of play history as plain public fields, filled and read by PlayRecordHelper and
 * its database. A new record starts with type 0 (TYPE_LOCAL) and file_type FILE_TYPE_NORMAL.
 */
package com.cyvolio.downloadprovider.vod.playrecord;

public class PlayRecordHelper$PlayRecord {
    public String cid;
    public String download_url;
    public int file_type;
    public String gcid;
    public int id;
    public long last_play_time;
    public String name;
    public String play_url;
    public int played_time;
    public String ref_id;
    public int ref_no;
    public String ref_url;
    public long size;
    public String tag;
    public int total_time;
    public String tv_key;
    public int tv_no;
    public int type;
    public int vod_type;

    public PlayRecordHelper$PlayRecord() {
        this.type = 0;
        this.file_type = PlayRecordHelper.FILE_TYPE_NORMAL;
    }

    /**
     * Returns id as a decimal string, so id 42 gives "42".
     */
    public String convertIdString() {
        return String.valueOf(this.id);
    }
}
