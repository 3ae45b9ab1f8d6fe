package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.search.SearchItem;
import com.cyvolio.downloadprovider.model.protocol.search.SearchItemBox;

import java.util.List;

/** The hot keywords came: one of them, picked at random, stands in the home screen's search box. */
final class MetroResultHandler extends Handler {
    final MetroHomeActivity activity;

    MetroResultHandler(MetroHomeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SearchItemBox.MSG_GET_HOT_KEY_SUCCESS && msg.obj instanceof List) {
            List keywords = (List) msg.obj;
            if (!keywords.isEmpty()) {
                SearchItem item = (SearchItem) keywords.get(activity.random.nextInt(keywords.size()));
                MetroHomeActivity.searchKeyword = item.getKey();
                activity.searchText.setText(item.getKey());
            }
        }
    }
}
