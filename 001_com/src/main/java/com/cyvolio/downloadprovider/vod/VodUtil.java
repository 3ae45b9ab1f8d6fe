package com.cyvolio.downloadprovider.vod;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.vod.protocol.VodProtocolBaseRequest;

/**
 * Plays a task's video. This build has no player screen of its own, so the request's address is
 * handed to the video player that the system offers; without one nothing plays.
 */
public class VodUtil {
    private static final VodUtil INSTANCE = new VodUtil();

    public static VodUtil getInstance() {
        return INSTANCE;
    }

    public void play(Context context, VodProtocolBaseRequest request) {
        startVodPlayNormal(context, request);
    }

    public void startVodPlayNormal(Context context, VodProtocolBaseRequest request) {
        if (context == null || request == null || TextUtils.isEmpty(request.getUrl())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(request.getUrl()), "video/*");
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no player on the device
        }
    }
}
