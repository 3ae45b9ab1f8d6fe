package com.cyvolio.downloadprovider.vod;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.service.TorrentFile;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolBaseRequest;

import java.io.IOException;
import java.util.Locale;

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

    /**
     * The vod server's link of one file of a BT task, "bt://INFOHASH/index"; btUrl is the task's
     * link: a bt:// or magnet link, or the path of its torrent file. "" when no info hash is found.
     */
    public String createBTRequestUrl(String btUrl, int fileIndex) {
        if (TextUtils.isEmpty(btUrl)) {
            return "";
        }
        String hash = null;
        String lower = btUrl.toLowerCase(Locale.US);
        if (lower.startsWith("bt://")) {
            hash = btUrl.substring(5);
            int slash = hash.indexOf('/');
            hash = slash >= 0 ? hash.substring(0, slash) : hash;
        } else if (lower.startsWith("magnet:") && lower.contains("xt=urn:btih:")) {
            hash = btUrl.substring(lower.indexOf("xt=urn:btih:") + 12);
            int end = hash.indexOf('&');
            hash = end >= 0 ? hash.substring(0, end) : hash;
        } else {
            try {
                hash = TorrentFile.read(btUrl).infoHash;
            } catch (IOException e) {
                hash = null;
            }
        }
        return TextUtils.isEmpty(hash) ? "" : "bt://" + hash + "/" + fileIndex;
    }
}
