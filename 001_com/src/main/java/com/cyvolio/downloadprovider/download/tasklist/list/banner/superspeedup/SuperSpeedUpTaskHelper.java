package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.report.TrailReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.manager.TaskBannerManager;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.service.TaskInfo;

/**
 * A task's super speed-up: its start (only while SuperSpeedUpManager is enabled, which it is not
 * here), its state on the buttons, and its reports.
 */
public final class SuperSpeedUpTaskHelper {
    private SuperSpeedUpTaskHelper() {
    }

    public static void startSpeedUp(TaskInfo taskInfo, TrailFrom trailFrom) {
        if (taskInfo == null || !SuperSpeedUpManager.isEnabled()) {
            return;
        }
        TrailReporter.reportStart(TaskBannerManager.getInstance().getPageName(), taskInfo, trailFrom);
    }

    /** `using`: the task's speed-up runs; the running trial keeps its task control. */
    public static void refreshState(TaskInfo taskInfo, Object taskControl, boolean using, TrailFrom trailFrom) {
        if (taskInfo != null && using && SuperSpeedUpManager.isEnabled()) {
            SuperSpeedUpManager.SuperSpeedUpInstance.getInstance().taskControl = taskControl;
        }
    }

    public static void reportTrail(TaskInfo taskInfo, TrailFrom trailFrom, String textExtra) {
        TrailReporter.reportTrail("super", TaskBannerManager.getInstance().getPageName(), taskInfo, null, trailFrom, textExtra);
    }

    public static void reportTaskClick(DownloadTaskInfo taskInfo, TrailFrom trailFrom) {
        StatReporter.report("dl_super_speedup", "task_click", TrailReporter.buildPayExtra(taskInfo, trailFrom));
    }
}
