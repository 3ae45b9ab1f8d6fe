package com.cyvolio.downloadprovider.download.util;

import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovidershare.data.ShareBean;

/** What is shared of a download task: its link, icon and title. */
public final class ShareBeanFactory {
    private ShareBeanFactory() {
    }

    public static ShareBean createShareBean(TaskInfo task, String from) {
        String title = task.mTitle != null ? task.mTitle : task.mFileName;
        return new ShareBean(from, task.mUrl, task.mIconUrl, title, title);
    }
}
