package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelData;
import com.cyvolio.downloadprovider.web.BrowserUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** The rows of a channel list: each video's poster, title and line; a click opens its page. */
class ChannelAdapter extends BaseAdapter {
    private final Activity activity;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisc(true).build();
    private ChannelData channelData;

    ChannelAdapter(Activity activity, ChannelListFragment fragment) {
        this.activity = activity;
    }

    void setChannelData(ChannelData channelData) {
        this.channelData = channelData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channelData == null ? 0 : channelData.videos.size();
    }

    @Override
    public ChannelData.Video getItem(int position) {
        return channelData.videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.frame_a_channel_item, parent, false);
        }
        final ChannelData.Video video = getItem(position);
        ((TextView) convertView.findViewById(R.id.frame_a_channel_item_title)).setText(video.title);
        ((TextView) convertView.findViewById(R.id.frame_a_channel_item_info)).setText(video.info);
        ImageView poster = (ImageView) convertView.findViewById(R.id.frame_a_channel_item_poster);
        if (video.imageUrl != null && video.imageUrl.length() > 0) {
            ImageLoader.getInstance().displayImage(video.imageUrl, poster, options);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(poster);
            poster.setImageDrawable(null);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserUtil.openUrl(activity, video.detailUrl, video.title);
            }
        });
        return convertView;
    }
}
