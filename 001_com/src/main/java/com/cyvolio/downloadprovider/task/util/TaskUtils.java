package com.cyvolio.downloadprovider.task.util;

import android.content.Context;

import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.alldown.AllDownCardInfo;
import com.cyvolio.downloadprovider.task.alldown.AllDownInfo;

import java.util.ArrayList;
import java.util.List;

/** The task helpers of TaskUtil, with the card list as the download list shows it. */
public class TaskUtils extends TaskUtil {

    /** Whether the task may be downloaded: nothing of this engine withholds a task. */
    public static boolean hasDownloadPermission(TaskInfo taskInfo) {
        return true;
    }

    /** The task's lixian (offline speed-up) state, as the engine keeps it (1: done). */
    public static int getLixianState(TaskInfo taskInfo) {
        return taskInfo.isLiXianSpeedDone;
    }

    /** The last fetched "all down" entries (or the built-in ones) as card entries. */
    public static List<AllDownCardInfo> getDefaultAllDownList(Context context) {
        List<AllDownCardInfo> cards = new ArrayList<AllDownCardInfo>();
        List<AllDownInfo> infos = getLastAllDown(context);
        if (infos != null) {
            for (AllDownInfo info : infos) {
                if (info instanceof AllDownCardInfo) {
                    cards.add((AllDownCardInfo) info);
                } else {
                    AllDownCardInfo card = new AllDownCardInfo();
                    card.title = info.title;
                    card.url = info.url;
                    card.action = info.action;
                    cards.add(card);
                }
            }
        }
        return cards;
    }
}
