package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.channel.ChannelGroup;

/** A group of the group picker: makes it the list's group, closes the picker and reloads. */
class GroupItemClickListener implements View.OnClickListener {
    private final ChannelListFragment fragment;

    GroupItemClickListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChannelGroup group = (ChannelGroup) v.getTag();
        fragment.currentGroup = group;
        fragment.filterText.setText(group.name);
        if (fragment.groupPopup != null) {
            fragment.groupPopup.dismiss();
            fragment.groupPopup = null;
        }
        fragment.handler.obtainMessage(4).sendToTarget();
    }
}
