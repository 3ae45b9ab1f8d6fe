package com.cyvolio.fileexplorer.video;

import android.content.Context;
import android.os.Environment;

import com.cyvolio.fileexplorer.apptag.AppPrefs;

import java.io.File;

import de.greenrobot.event.EventBus;

/**
 * Looks for the videos that the chat app keeps on the storage (its "video" folders): tells
 * whether any were found ({@link WeixinVideoEvent}), then that the look ended ({@link WeixinScanEvent}).
 */
public class WeixinVideoHelper {
    private static WeixinVideoHelper instance;
    static final String ROOT = "tencent/MicroMsg";

    public static synchronized WeixinVideoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WeixinVideoHelper();
        }
        return instance;
    }

    /** Looks again; key (the last update's key) is kept so a later look can tell it was seen. */
    public void scan(String key) {
        if (key != null) {
            AppPrefs.getPrefs().edit().putString("update_wechat_video_key_seen", key).commit();
        }
        boolean found = hasVideo(new File(Environment.getExternalStorageDirectory(), ROOT), 0);
        boolean hidden = AppPrefs.getPrefs().getBoolean("hide_wechat_video_tag", false);
        EventBus.getDefault().post(new WeixinVideoEvent(found, hidden));
        EventBus.getDefault().post(new WeixinScanEvent());
    }

    private static boolean hasVideo(File dir, int depth) {
        File[] files = dir.listFiles();
        if (files == null || depth > 4) {
            return false;
        }
        for (File f : files) {
            if (f.isDirectory() ? hasVideo(f, depth + 1) : f.getName().toLowerCase().endsWith(".mp4")) {
                return true;
            }
        }
        return false;
    }
}
