package com.cyvolio.downloadprovider.download.config;

import com.cyvolio.downloadprovider.businessutil.SettingStateController;

/**
 * How the download list is laid out: LAYOUT_NORMAL (0), or LAYOUT_WIDE_MARGIN (1), the layout with
 * wider margins around the task cards. The setting "download_layout_mode".
 */
public class DownloadUiConfig {
    public static final int LAYOUT_NORMAL = 0;
    public static final int LAYOUT_WIDE_MARGIN = 1;

    public static int getLayoutMode() {
        return SettingStateController.getInstance().getInt("download_layout_mode", LAYOUT_NORMAL);
    }
}
