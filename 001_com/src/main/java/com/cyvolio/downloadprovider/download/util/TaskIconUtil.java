package com.cyvolio.downloadprovider.download.util;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.service.TaskInfo;

/** A task's kind of file and the icon of that kind (XLFileTypeUtil's, by the task's file name). */
public final class TaskIconUtil {
    private TaskIconUtil() {
    }

    private static String nameOf(TaskInfo task) {
        return task.mFileName != null ? task.mFileName : task.mTitle;
    }

    public static boolean isApkTask(TaskInfo task) {
        String name = nameOf(task);
        return name != null && "apk".equalsIgnoreCase(XLFileTypeUtil.extractFileExt(name));
    }

    public static int getIconResId(TaskInfo task) {
        return XLFileTypeUtil.getFileIconResId(nameOf(task) == null ? "" : nameOf(task));
    }
}
