package com.cyvolio.downloadprovider.vod;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.vod.protocol.VodProtocolBaseRequest;

/**
 * Plays a task's video in the app's player (VodPlayerActivity): a local file at once, a task's
 * link through the vod server's play addresses.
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
        VodPlayerActivity.start(context, request);
    }
}
