package com.cyvolio.downloadprovider.vod;

import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.vod.protocol.VodPlayParam;

/** Opens the vod player screen for one video. */
public class VodPlayer {
    private static VodPlayer sInstance;

    public static synchronized VodPlayer getInstance() {
        if (sInstance == null) {
            sInstance = new VodPlayer();
        }
        return sInstance;
    }

    public void play(Context context, VodPlayParam param) {
        Intent intent = new Intent(context, VodPlayerActivity.class);
        intent.putExtra(VodPlayerActivity.EXTRA_URL, param.url);
        intent.putExtra(VodPlayerActivity.EXTRA_TITLE, param.name);
        intent.putExtra(VodPlayerActivity.EXTRA_CID, param.cid);
        intent.putExtra(VodPlayerActivity.EXTRA_GCID, param.gcid);
        intent.putExtra(VodPlayerActivity.EXTRA_FILE_SIZE, param.fileSize);
        intent.putExtra(VodPlayerActivity.EXTRA_FORMAT, param.videoFormat == null ? null : param.videoFormat.name());
        context.startActivity(intent);
    }
}
