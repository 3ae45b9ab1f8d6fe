package com.cyvolio.downloadprovider.vod;

import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.vod.protocol.VodPlayParam;

/** Opens the vod player screen for one video. */
public class VodPlayer {
    /** The player screen (vod.VodPlayerActivity) and the extras it reads. */
    static final String PLAYER_ACTIVITY = "com.cyvolio.downloadprovider.vod.VodPlayerActivity";

    private static VodPlayer sInstance;

    public static synchronized VodPlayer getInstance() {
        if (sInstance == null) {
            sInstance = new VodPlayer();
        }
        return sInstance;
    }

    public void play(Context context, VodPlayParam param) {
        Intent intent = new Intent();
        intent.setClassName(context, PLAYER_ACTIVITY);
        intent.putExtra("url", param.url);
        intent.putExtra("title", param.name);
        intent.putExtra("cid", param.cid);
        intent.putExtra("gcid", param.gcid);
        intent.putExtra("file_size", param.fileSize);
        intent.putExtra("format", param.videoFormat == null ? null : param.videoFormat.name());
        context.startActivity(intent);
    }
}
