package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelPage;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelVideo;
import com.cyvolio.downloadprovider.web.BrowserUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of a channel page (its items, then its extra items): cover, title and a line; a row
 * opens the video's page, and its download button (shown where the channel can be downloaded and
 * the video has a link) starts the download.
 */
class ChannelListAdapter extends BaseAdapter {
    private final ChannelListActivity activity;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisc(true).build();
    private final List<ChannelVideo> videos = new ArrayList<ChannelVideo>();

    ChannelListAdapter(ChannelListActivity activity, Handler handler) {
        this.activity = activity;
    }

    void setData(ChannelPage page) {
        videos.clear();
        videos.addAll(page.items);
        videos.addAll(page.extraItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public ChannelVideo getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.frame_channels_video_item, parent, false);
        }
        final ChannelVideo video = getItem(position);
        ((TextView) convertView.findViewById(R.id.frame_channels_video_title)).setText(video.title);
        ((TextView) convertView.findViewById(R.id.frame_channels_video_info)).setText(video.info);
        ImageView cover = (ImageView) convertView.findViewById(R.id.frame_channels_video_cover);
        if (video.coverUrl != null && video.coverUrl.length() > 0) {
            ImageLoader.getInstance().displayImage(video.coverUrl, cover, options);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserUtil.openUrl(activity, video.pageUrl, video.title);
            }
        });
        View download = convertView.findViewById(R.id.frame_channels_video_download);
        download.setVisibility(activity.canDownload() && video.downloadUrl != null ? View.VISIBLE : View.GONE);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startDownload(video);
            }
        });
        return convertView;
    }
}
