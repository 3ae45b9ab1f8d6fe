package com.cyvolio.downloadprovider.vod.playrecord;

import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodSourceType;

import java.util.ArrayList;
import java.util.List;

/** The play records of PlayRecordHelper's store, as PlayRecord rows, newest played first. */
public class PlayRecordManager {
    private static PlayRecordManager instance;

    public static synchronized PlayRecordManager getInstance() {
        if (instance == null) {
            instance = new PlayRecordManager();
        }
        return instance;
    }

    /** The last count records played (all of them for 0). */
    public List<PlayRecord> getRecords(int count) {
        List<PlayRecord> records = new ArrayList<PlayRecord>();
        for (PlayRecordHelper$PlayRecord row : PlayRecordHelper.getInstance().getAllRecord(0, count)) {
            records.add(new PlayRecord(row));
        }
        return records;
    }

    /** Where a record of this type is played from, as the player names it. */
    public static VodProtocolManager$VodSourceType getPlayFrom(int type) {
        return PlayRecordHelper.getInstance().convertRecordSourceType(type);
    }
}
