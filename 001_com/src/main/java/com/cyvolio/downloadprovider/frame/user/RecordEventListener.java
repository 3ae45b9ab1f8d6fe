package com.cyvolio.downloadprovider.frame.user;

import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecord;

import java.util.List;

/** The videos read by RecordLoadThread: shown in the grid, or the empty hint when there are none. */
final class RecordEventListener implements EventListener {
    static final int MSG_RECORDS_LOADED = 1;
    private final ActivityMyRecord activity;

    RecordEventListener(ActivityMyRecord activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.what != MSG_RECORDS_LOADED) {
            return;
        }
        activity.videoRecords = (List<PlayRecord>) msg.obj;
        if (activity.videoRecords.isEmpty()) {
            activity.videoText.setVisibility(View.VISIBLE);
            activity.videoText.setText(R.string.myrecord_no_video);
        } else {
            activity.videoText.setVisibility(View.GONE);
            activity.initVideoGrid();
        }
    }
}
