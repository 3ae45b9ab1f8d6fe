package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.entertainment.channel.ui.TitleProvider;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelInfo;

import java.util.List;

/**
 * The channel panel's views, one a channel, titled with the channel's name; a tap on one tells
 * the handler that channel was chosen.
 */
class ChannelFlowAdapter extends BaseAdapter implements TitleProvider {
    private final Activity activity;
    private final List<ChannelInfo> channels;
    private final Handler handler;

    ChannelFlowAdapter(Activity activity, List<ChannelInfo> channels, Handler handler) {
        this.activity = activity;
        this.channels = channels;
        this.handler = handler;
    }

    /** The position of the channel of this channel id, else 0. */
    int indexOfChannel(String channelId) {
        for (int i = 0; i < channels.size(); i++) {
            if (channelId != null && channelId.equals(channels.get(i).channelId)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public String getTitle(int position) {
        return channels.get(position).title;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public ChannelInfo getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.frame_channels_flow_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.frame_channels_flow_title)).setText(getTitle(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.obtainMessage(ChannelListHandler.MSG_CHANNEL_CHOSEN, getItem(position)).sendToTarget();
            }
        });
        return convertView;
    }
}
