package com.cyvolio.downloadprovider.vod;

import android.content.Context;

import com.cyvolio.downloadprovider.vod.player.VodPlayParams;
import com.cyvolio.downloadprovider.vod.protocol.VodPlayParam;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolBaseRequest;

/** The vod player (VodPlayer) as the play records start it: a local file, or a record's video. */
public class VodPlayLauncher extends VodPlayer {
    private static VodPlayLauncher sLauncher;

    public static synchronized VodPlayLauncher getInstance() {
        if (sLauncher == null) {
            sLauncher = new VodPlayLauncher();
        }
        return sLauncher;
    }

    public static void playLocalFile(Context context, String path) {
        VodProtocolBaseRequest request = new VodProtocolBaseRequest();
        request.setUrl(path);
        VodUtil.getInstance().startVodPlayNormal(context, request);
    }

    public void play(Context context, VodPlayParams params) {
        VodPlayParam param = new VodPlayParam();
        param.name = params.title;
        param.cid = params.cid;
        param.gcid = params.gcid;
        param.fileSize = params.size;
        param.url = params.url;
        param.videoFormat = params.format;
        play(context, param);
    }
}
