package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.WebSiteHomeCacheItem;

/** AddWebSiteHomePageActivity's categories: each title with its count of sites. */
class MyAdapter extends BaseAdapter {
    private final AddWebSiteHomePageActivity activity;

    MyAdapter(AddWebSiteHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.websiteList == null ? 0 : activity.websiteList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.websiteList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        WebSiteHomeCacheItem item = (WebSiteHomeCacheItem) getItem(position);
        row.setText(item.getTitle() + " (" + item.getCount() + ")");
        row.setPadding(24, 24, 24, 24);
        return row;
    }
}
