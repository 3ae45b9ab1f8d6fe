package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/** BrowserGridView's sites read (MSG_SITES_READ: shown, all selected), 1240 the cells drawn again. */
class GridIconHandler extends Handler {
    static final int MSG_SITES_READ = 1241;
    private final BrowserGridView view;

    GridIconHandler(BrowserGridView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SITES_READ) {
            view.siteList = (List) msg.obj;
            view.selectedFlags.clear();
            for (int i = 0; i < view.siteList.size(); i++) {
                view.selectedFlags.add(Boolean.TRUE);
            }
        }
        view.gridAdapter.notifyDataSetChanged();
    }
}
