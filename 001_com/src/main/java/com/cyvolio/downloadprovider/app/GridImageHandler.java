package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.List;

/** NavigateGridView's sites read (MSG_SITES_READ: shown, all checked, the empty layout when none), 1240 the cells drawn again. */
class GridImageHandler extends Handler {
    static final int MSG_SITES_READ = 1241;
    private final NavigateGridView view;

    GridImageHandler(NavigateGridView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SITES_READ) {
            view.items = (List) msg.obj;
            view.checkStates.clear();
            for (int i = 0; i < view.items.size(); i++) {
                view.checkStates.add(Boolean.TRUE);
            }
            view.hasLoaded = true;
            view.adapter.notifyDataSetChanged();
            view.emptyLayout.setVisibility(view.items.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (msg.what == 1240) {
            view.adapter.notifyDataSetChanged();
        }
    }
}
