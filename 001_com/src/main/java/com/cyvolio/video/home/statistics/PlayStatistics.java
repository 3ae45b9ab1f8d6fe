package com.cyvolio.video.home.statistics;

import com.cyvolio.video.common.statistics.StatisticsReporter;

import java.util.HashMap;

/**
 * The home page's play events.
 */
public class PlayStatistics {
    /** A tap on the last watched video (play) or on the history entry (record). */
    public static void reportHistoryClick(String xlId, String aid, String category, boolean play) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", xlId);
        map.put("aid", aid);
        map.put("type", category);
        map.put("clickid", play ? "play" : "record");
        StatisticsReporter.getInstance().report("android_onlinePlay", "onlinePlay_history_click", map);
    }
}
