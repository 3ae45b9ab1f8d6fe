package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.os.Message;

import com.cyvolio.downloadprovider.util.DataListener;

/** A tag chosen in the channel category screen's filter popup goes to the list of the tab shown. */
class ChannelDataListener implements DataListener {
    private final ChannelCategoryActivity activity;

    ChannelDataListener(ChannelCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Message message) {
        ChannelListFragment fragment = activity.getCurrentFragment();
        if (fragment != null) {
            fragment.handleSelectionChanged(message);
        }
    }
}
