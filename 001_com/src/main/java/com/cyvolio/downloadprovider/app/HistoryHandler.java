package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.R;

import java.util.List;

/** AddWebSiteDownloadHistoryActivity's messages: 300 the pages are being read, 301 they are read (obj). */
class HistoryHandler extends Handler {
    static final int MSG_LOADED = 301;
    private final AddWebSiteDownloadHistoryActivity activity;

    HistoryHandler(AddWebSiteDownloadHistoryActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 300) {
            activity.findViewById(R.id.website_firstin_loading).setVisibility(View.VISIBLE);
        } else if (msg.what == MSG_LOADED) {
            activity.historyList = (List) msg.obj;
            activity.hasMore = false;
            activity.findViewById(R.id.website_firstin_loading).setVisibility(View.GONE);
            activity.findViewById(R.id.emptyView).setVisibility(activity.historyList.isEmpty() ? View.VISIBLE : View.GONE);
            activity.listAdapter.notifyDataSetChanged();
        }
    }
}
