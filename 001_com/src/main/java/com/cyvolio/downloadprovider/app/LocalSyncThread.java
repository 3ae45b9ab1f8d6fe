package com.cyvolio.downloadprovider.app;

import android.content.Context;

import com.cyvolio.downloadprovider.model.protocol.resourcebox.RecommendApk;

import java.util.ArrayList;

/** Reads the recommended apps kept from the server's last answer (none before the first). */
class LocalSyncThread extends Thread {
    private final ResourceBoxMySitesView view;

    LocalSyncThread(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void run() {
        String body = view.getContext().getSharedPreferences(SiteChangeCallbackImpl.PREFS, Context.MODE_PRIVATE)
                .getString("recommend_apks", null);
        ArrayList apps = new ArrayList(body == null ? new ArrayList() : RecommendApk.parseList(body));
        view.siteChangeHandler.obtainMessage(SiteChangeCallbackImpl.MSG_LOCAL_READ, apps).sendToTarget();
    }
}
