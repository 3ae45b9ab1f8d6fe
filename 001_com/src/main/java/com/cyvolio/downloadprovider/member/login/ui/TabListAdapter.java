package com.cyvolio.downloadprovider.member.login.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.ChannelItem;
import com.cyvolio.downloadprovider.model.WebsiteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The user center's channel or site list: each entry's title and a cancel button; a row opens its
 * channel list or site, the button cancels the subscription or drops the site.
 */
class TabListAdapter extends BaseAdapter {
    private final UserCenterActivity activity;
    private List channels;
    private List websites;

    TabListAdapter(UserCenterActivity activity) {
        this.activity = activity;
    }

    void setChannelList(List list) {
        channels = list;
    }

    void setWebsiteList(List list) {
        websites = list;
    }

    private List items() {
        return channels != null ? channels : websites != null ? websites : new ArrayList();
    }

    @Override
    public int getCount() {
        return items().size();
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.frame_channels_uc_item, parent, false);
        }
        final Object item = getItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.frame_channels_uc_title);
        title.setText(item instanceof ChannelItem ? ((ChannelItem) item).title : ((WebsiteItem) item).title);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof ChannelItem) {
                    UserCenterActivity.openChannel(activity, (ChannelItem) item);
                } else {
                    UserCenterActivity.openWebsite(activity, (WebsiteItem) item);
                }
            }
        });
        convertView.findViewById(R.id.frame_channels_uc_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof ChannelItem) {
                    UserCenterActivity.cancelChannelCollect(activity, (ChannelItem) item);
                } else {
                    UserCenterActivity.cancelWebsiteCollect(activity, (WebsiteItem) item);
                }
            }
        });
        return convertView;
    }
}
