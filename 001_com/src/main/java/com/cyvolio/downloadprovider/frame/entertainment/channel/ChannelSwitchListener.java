package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.entertainment.channel.ui.ViewFlow;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelInfo;

/** The channel panel shows the name of the channel open on the screen in bold. */
class ChannelSwitchListener implements ViewFlow.ViewSwitchListener {
    private final ChannelListActivity activity;

    ChannelSwitchListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitched(View view, int position) {
        ChannelInfo shown = (ChannelInfo) ((AdapterView<?>) view.getParent()).getAdapter().getItem(position);
        ((TextView) view.findViewById(R.id.frame_channels_flow_title))
                .setTypeface(null, activity.isSameChannel(shown) ? Typeface.BOLD : Typeface.NORMAL);
    }
}
