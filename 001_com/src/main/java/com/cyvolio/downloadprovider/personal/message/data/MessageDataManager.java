package com.cyvolio.downloadprovider.personal.message.data;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** The personal lists' data: a video opened from them is counted by the statistics. */
public final class MessageDataManager {
    private MessageDataManager() {
    }

    public static void onVideoClicked(String videoId) {
        StatReporter.report(StatEvent.build("android_personal", "video_click").add("videoid", videoId));
    }
}
