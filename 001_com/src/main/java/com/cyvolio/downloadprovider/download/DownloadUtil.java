package com.cyvolio.downloadprovider.download;

import android.app.Activity;
import android.content.Context;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.MainTabActivity;

/** The download center (the main screen's download tab): whether it is in front, and opening it. */
public class DownloadUtil {
    private static final DownloadUtil sInstance = new DownloadUtil();

    public static DownloadUtil getInstance() {
        return sInstance;
    }

    public boolean isDownloadCenterShowing() {
        Activity top = BrothersApplication.getInstance().getCurrentTopActivity();
        return top instanceof MainTabActivity && ((MainTabActivity) top).isDownloadTabShowing();
    }

    public void bringDownloadCenterToFront(Context context) {
        MainTabActivity.startToTab(context, MainTabActivity.TAB_DOWNLOAD, null);
    }

    public static void startDownloadCenter(Context context, long taskId, String from) {
        DownloadLauncher.startDownloadCenter(context, taskId, from, null);
    }
}
