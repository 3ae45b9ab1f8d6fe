package com.cyvolio.downloadprovider.frame.channel;

import android.view.View;

import com.cyvolio.downloadprovider.frame.SquareChannelFragmentActivity;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem.Item;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem.Tab;

/**
 * A channel row's "more": opens the whole channel list of the adapter's channel type (1..7, the
 * square's channel numbers: movie, TV, short video, e-book, MV, variety, anime); the list opens on
 * its default group, so the row's tab and sub-category are not handed on.
 */
class MoreClickListener implements View.OnClickListener {
    private final ChannelAdapter adapter;

    MoreClickListener(ChannelAdapter adapter, Tab tab, Item item) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SquareChannelFragmentActivity.startChannelCategory(adapter.context, adapter.tabType);
    }
}
