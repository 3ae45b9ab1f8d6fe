package com.cyvolio.downloadprovider.cloudlist;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.util.Util;
import com.cyvolio.downloadprovider.vod.info.VodFormat;
import com.cyvolio.downloadprovider.vod.info.VodPlayInfo;
import com.cyvolio.downloadprovider.vod.info.VodSourceType;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordHelper;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordHelper$PlayRecord;

import java.util.HashSet;
import java.util.List;

/** The cloud list's vod tab: the videos played online (the play records that are not local files). */
public class CloudVodList extends CloudSimpleList<PlayRecordHelper$PlayRecord> {

    public CloudVodList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the records; the callback hears how many there are. */
    public void loadList(ListCallback callback) {
        initialized = true;
        load();
        if (callback != null) {
            callback.onComplete(0, entries.size());
        }
    }

    @Override
    void load() {
        List<PlayRecordHelper$PlayRecord> records = PlayRecordHelper.getInstance().getAllNoLocalRecord();
        showEntries(records);
    }

    /** Deletes the selected records and leaves edit mode. */
    public void deleteSelected() {
        PlayRecordHelper.getInstance().delRecord(new HashSet<String>(selectedIds));
        toggleEditMode();
        load();
    }

    @Override
    String idOf(PlayRecordHelper$PlayRecord entry) {
        return String.valueOf(entry.id);
    }

    @Override
    String titleOf(PlayRecordHelper$PlayRecord entry) {
        return entry.name;
    }

    @Override
    String detailOf(PlayRecordHelper$PlayRecord entry) {
        return Util.convertFileSize(entry.size, 2);
    }

    @Override
    boolean isVideo(PlayRecordHelper$PlayRecord entry) {
        return true;
    }

    @Override
    boolean canEdit() {
        return true;
    }

    @Override
    void open(PlayRecordHelper$PlayRecord entry) {
        if (taskListener != null) {
            VodPlayInfo playInfo = new VodPlayInfo();
            playInfo.title = entry.name;
            playInfo.fileSize = entry.size;
            playInfo.cid = entry.cid;
            playInfo.url = entry.play_url != null ? entry.play_url : entry.download_url;
            playInfo.sourceType = VodSourceType.vod_history;
            playInfo.format = VodFormat.flv;
            taskListener.onPlay(playInfo);
        }
    }
}
