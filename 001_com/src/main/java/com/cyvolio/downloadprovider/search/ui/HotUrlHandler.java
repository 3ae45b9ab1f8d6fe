package com.cyvolio.downloadprovider.search.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.model.HotUrl;
import com.cyvolio.downloadprovider.search.util.HotUrlRepository;

import org.json.JSONObject;

import java.util.List;

/** Message 1: the server's answer (null when it failed), kept on the phone when it holds sites, and shown. */
class HotUrlHandler extends Handler {
    private final HotDownloadUrlView view;

    HotUrlHandler(HotDownloadUrlView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            JSONObject json = (JSONObject) msg.obj;
            List<HotUrl> urls = HotUrlRepository.parse(json);
            if (!urls.isEmpty()) {
                HotUrlRepository.save(json, "downloadUrl");
            }
            view.showUrlList(urls);
        }
    }
}
