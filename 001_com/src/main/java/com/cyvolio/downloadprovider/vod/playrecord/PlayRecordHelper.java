/*
 * Gives the app one shared entry point to stored play history through a lazily built singleton.
 * That singleton passes every query, delete and update straight to the PlayRecordDatabase instance
 * it fetches when it is built. insertPlayRecordToDB turns an EpisodeInfo and its source type into
 * a PlayRecordHelper$PlayRecord, and getRecord and delRecord later find that row again by the same
 * episode url. The two convert methods map between source type enum values and the stored type
 * codes TYPE_LOCAL, TYPE_VOD and TYPE_ONLINE.
 */
package com.cyvolio.downloadprovider.vod.playrecord;

import com.cyvolio.downloadprovider.commonutil.FileUtil;
import com.cyvolio.downloadprovider.vod.protocol.EpisodeInfo;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodSourceType;

import java.util.List;
import java.util.Set;

public class PlayRecordHelper {
    /**
     * FILE_TYPE_* values go in a record's file_type field, while TYPE_* values go in its type
     * field, as produced by convertVodSourceType.
     */
    public static final int FILE_TYPE_BT = 101;
    public static final int FILE_TYPE_NORMAL = 105;
    public static final int FILE_TYPE_REF = 100;
    public static final int FILE_TYPE_REF_BT = 103;
    public static final int FILE_TYPE_REF_TV = 104;
    public static final int FILE_TYPE_TV = 102;
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_ONLINE = 2;
    public static final int TYPE_VOD = 1;
    private static PlayRecordHelper instance;
    private final String logTag;
    private PlayRecordDatabase playRecordDatabase;

    private PlayRecordHelper() {
        this.logTag = "pr-PlayRecordHelper";
        this.playRecordDatabase = PlayRecordDatabase.getInstance();
    }

    /**
     * Synchronized so that two threads racing on first use cannot build two helpers.
     */
    public static synchronized PlayRecordHelper getInstance() {
        if (instance == null) {
            instance = new PlayRecordHelper();
        }
        return instance;
    }

    public void delAllRecord() {
        this.playRecordDatabase.delAllRecord();
    }

    /**
     * record must be non-null, and only its id is used to pick the row.
     */
    public void delRecord(PlayRecordHelper$PlayRecord record) {
        this.playRecordDatabase.delRecordById(record.id);
    }

    /**
     * Deletes by play url, which insertPlayRecordToDB always sets to mUrl, so this reaches sliced
     * and plain episodes alike; a null episode does nothing.
     */
    public void delRecord(EpisodeInfo episodeInfo) {
        if (episodeInfo != null) {
            this.playRecordDatabase.delRecordByPlayUrl(episodeInfo.mUrl);
        }
    }

    /**
     * A null or empty set is skipped without touching the database.
     */
    public void delRecord(Set<String> set) {
        if (set != null && !set.isEmpty()) {
            this.playRecordDatabase.delRecordById(set);
        }
    }

    public List<PlayRecordHelper$PlayRecord> getAllLocalRecord() {
        return this.playRecordDatabase.getAllLocalRecord();
    }

    public List<PlayRecordHelper$PlayRecord> getAllNoLocalRecord() {
        return this.playRecordDatabase.getAllNoLocalRecord();
    }

    public List<PlayRecordHelper$PlayRecord> getAllOnLineRecord() {
        return this.playRecordDatabase.getAllOnLineRecord();
    }

    /**
     * Same as calling getAllRecord(0, 0).
     */
    public List<PlayRecordHelper$PlayRecord> getAllRecord() {
        return this.playRecordDatabase.getAllRecord(0, 0);
    }

    public List<PlayRecordHelper$PlayRecord> getAllRecord(long before, int count) {
        return this.playRecordDatabase.getAllRecord(before, count);
    }

    public List<PlayRecordHelper$PlayRecord> getAllVodRecord() {
        return this.playRecordDatabase.getAllVodRecord();
    }

    /**
     * Sliced episodes are matched on ref url and all others on play url. insertPlayRecordToDB
     * writes mUrl into both fields for sliced episodes, so either lookup finds a record it made.
     * Returns null for a null episode.
     */
    public PlayRecordHelper$PlayRecord getRecord(EpisodeInfo episodeInfo) {
        if (episodeInfo != null) {
            return episodeInfo.mSliced ? this.playRecordDatabase.getRecordByRefUrl(episodeInfo.mUrl) : this.playRecordDatabase.getRecordByPlayUrl(episodeInfo.mUrl);
        } else {
            return null;
        }
    }

    public PlayRecordHelper$PlayRecord getRecordById(int id) {
        return this.playRecordDatabase.getRecordById(id);
    }

    public PlayRecordHelper$PlayRecord getRecordByPlayUrl(String playUrl) {
        return this.playRecordDatabase.getRecordByPlayUrl(playUrl);
    }

    public List<PlayRecordHelper$PlayRecord> getVodRecordFilterByCount(long before, int count, boolean unfinishedOnly) {
        return this.playRecordDatabase.getVodRecordFilterByCount(before, count, unfinishedOnly);
    }

    public void insertPlayRecordToDB(EpisodeInfo episodeInfo, VodProtocolManager$VodSourceType vodSourceType) {
        if (episodeInfo != null) {
            new StringBuilder("insertPlayRecordToDB name= ").append(episodeInfo.mTitle).append(",tag=").append(episodeInfo.mTag);
            // A fresh record keeps file_type FILE_TYPE_NORMAL and null ref fields unless the
            // episode is sliced.
            PlayRecordHelper$PlayRecord playRecord = new PlayRecordHelper$PlayRecord();
            playRecord.name = FileUtil.getFileNameFromPath(episodeInfo.mTitle);
            // last_play_time is the wall-clock time in millis at insert, not a value taken from
            // the episode.
            playRecord.last_play_time = System.currentTimeMillis();
            // vodSourceType must be non-null, because convertVodSourceType switches on it.
            playRecord.type = convertVodSourceType(vodSourceType);
            playRecord.vod_type = episodeInfo.mVodType;
            playRecord.play_url = episodeInfo.mUrl;
            playRecord.cid = episodeInfo.mCID;
            playRecord.gcid = episodeInfo.mGCID;
            playRecord.size = episodeInfo.mFileSize;
            playRecord.played_time = episodeInfo.mCurPlayPos;
            playRecord.total_time = episodeInfo.mDuration;
            playRecord.download_url = episodeInfo.mUrl;
            if (episodeInfo.mSliced) {
                playRecord.file_type = FILE_TYPE_REF;
                playRecord.ref_url = episodeInfo.mUrl;
                new StringBuilder("ref_url=").append(episodeInfo.mUrl);
                playRecord.ref_id = episodeInfo.mID;
                playRecord.tag = episodeInfo.mTag;
            }
            this.playRecordDatabase.addRecord(playRecord);
        }
    }

    public void updateRecord(int i, PlayRecordHelper$PlayRecord playRecord) {
        this.playRecordDatabase.updateRecord(i, playRecord);
    }

    /**
     * Maps a stored type back to a source type: 0 to local_appinner, 1 to normal, 2 to webpage,
     * and any other code to normal. Round trips are not exact; for example, lixian is stored as 1
     * and comes back as normal.
     */
    public VodProtocolManager$VodSourceType convertRecordSourceType(int i) {
        VodProtocolManager$VodSourceType vodSourceType;
        switch (i) {
            case 0:
                vodSourceType = VodProtocolManager$VodSourceType.local_appinner;
                break;
            case 1:
                vodSourceType = VodProtocolManager$VodSourceType.normal;
                break;
            case 2:
                vodSourceType = VodProtocolManager$VodSourceType.webpage;
                break;
            default:
                vodSourceType = VodProtocolManager$VodSourceType.normal;
                break;
        }
        return vodSourceType;
    }

    /**
     * Maps normal, lixian, cloudlist and vod_history to 1 (TYPE_VOD), webpage to 2 (TYPE_ONLINE),
     * and every other value to 0 (TYPE_LOCAL). A null argument throws when it is switched on.
     */
    public int convertVodSourceType(VodProtocolManager$VodSourceType vodSourceType) {
        int i = 0;
        switch (vodSourceType) {
            case normal:
            case lixian:
            case cloudlist:
            case vod_history:
                i = 1;
                break;
            case webpage:
                i = 2;
                break;
        }
        return i;
    }
}
