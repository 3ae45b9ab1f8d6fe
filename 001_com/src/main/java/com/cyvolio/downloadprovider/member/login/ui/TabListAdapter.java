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
    final UserCenterActivity activity;
    List list;

    TabListAdapter(UserCenterActivity activity) {
        this.activity = activity;
    }

    void setChannelList(List list) {
        this.list = list;
    }

    void setWebsiteList(List list) {
        this.list = list;
    }

    private List items() {
        return list != null ? list : new ArrayList();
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
        title.setText(titleOf(item));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
        convertView.findViewById(R.id.frame_channels_uc_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel(item);
            }
        });
        return convertView;
    }

    String titleOf(Object item) {
        return item instanceof ChannelItem ? ((ChannelItem) item).title : ((WebsiteItem) item).title;
    }

    void open(Object item) {
        if (item instanceof ChannelItem) {
            UserCenterActivity.openChannel(activity, (ChannelItem) item);
        } else {
            UserCenterActivity.openWebsite(activity, (WebsiteItem) item);
        }
    }

    void cancel(Object item) {
        if (item instanceof ChannelItem) {
            UserCenterActivity.cancelChannelCollect(activity, (ChannelItem) item);
        } else {
            UserCenterActivity.cancelWebsiteCollect(activity, (WebsiteItem) item);
        }
    }
}
