package com.cyvolio.downloadprovider.search;

import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.search.SearchItem;
import com.cyvolio.downloadprovider.model.protocol.search.SearchItemBox;
import com.cyvolio.downloadprovider.util.EventListener;

import org.json.JSONObject;

import java.util.List;

/** The big search screen's answers: suggestions (with the sequence of their request in arg1) and the hot keywords (the first one becomes the box's hint). */
class SearchCallback implements EventListener {
    private final BigSearchIndexActivity activity;

    SearchCallback(BigSearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SearchItemBox.MSG_GET_ASSOCIATIONAL_WORDS_SUCCESS && msg.obj instanceof JSONObject) {
            BigSearchIndexActivity.handleSuggestResult(activity, msg.arg1, (JSONObject) msg.obj);
        } else if (msg.what == SearchItemBox.MSG_GET_HOT_KEY_SUCCESS && msg.obj instanceof List
                && !((List<?>) msg.obj).isEmpty() && activity.titleBar != null) {
            activity.titleBar.searchEdit.setHint(((SearchItem) ((List<?>) msg.obj).get(0)).getKey());
        }
    }
}
