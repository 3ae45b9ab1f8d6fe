package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.cyvolio.downloadprovider.model.protocol.website.ResourceInfo;

/** AddWebSiteAddPageActivity's sites, each checked when stored. */
class AddPageListAdapter extends BaseAdapter {
    private final Context context;
    private final AddWebSiteAddPageActivity activity;

    AddPageListAdapter(Context context, AddWebSiteAddPageActivity activity, Handler handler) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        row.setText(((ResourceInfo) getItem(position)).name);
        row.setChecked(position < activity.checkedStates.size() && Boolean.TRUE.equals(activity.checkedStates.get(position)));
        return row;
    }
}
