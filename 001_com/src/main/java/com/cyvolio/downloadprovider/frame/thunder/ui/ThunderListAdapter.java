package com.cyvolio.downloadprovider.frame.thunder.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.frame.thunder.ThunderListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's rows: each item's title and its first description line.
 */
class ThunderListAdapter extends BaseAdapter {
    private final Context mContext;
    private final Handler mHandler;
    private final List<ThunderListItem> mData = new ArrayList<ThunderListItem>();

    ThunderListAdapter(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    void setData(List<ThunderListItem> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ThunderListItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ThunderListItem task = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(task.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(task.descri);
        return view;
    }
}
