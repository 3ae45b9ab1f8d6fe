package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.MainFragmentActivity;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelData;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelApp;
import com.nostra13.universalimageloader.core.ImageLoader;

/** The game channel's rows: each game's icon and name; its button downloads the game. */
class GameChannelAdapter extends BaseAdapter implements View.OnClickListener {
    private final MainFragmentActivity activity;
    private final GameChannelListFragment fragment;
    private ChannelData channelData;

    GameChannelAdapter(MainFragmentActivity activity, GameChannelListFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    void setChannelData(ChannelData channelData) {
        this.channelData = channelData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channelData == null ? 0 : channelData.apps.size();
    }

    @Override
    public ChannelApp getItem(int position) {
        return channelData.apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.frame_main_game_item, parent, false);
        ChannelApp item = getItem(position);
        ((TextView) row.findViewById(R.id.frame_main_game_name)).setText(item.name);
        ImageView icon = (ImageView) row.findViewById(R.id.frame_main_game_icon);
        icon.setImageResource(R.drawable.empty_channel_view);
        if (item.iconUrl != null && item.iconUrl.length() > 0) {
            ImageLoader.getInstance().displayImage(item.iconUrl, icon);
        }
        View download = row.findViewById(R.id.frame_main_game_download);
        download.setTag(item);
        download.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View v) {
        fragment.createDownloadTask((ChannelApp) v.getTag());
    }
}
