package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.SiteListItem;

import java.util.List;

/** The resource box's search list: the stored sites found, then a closing "-1" row. */
class CompleteListAdapter extends BaseAdapter {
    private final Context context;
    List items;

    CompleteListAdapter(Context context, ResourceBoxActivity activity, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        SiteListItem site = (SiteListItem) items.get(position);
        row.setText("-1".equals(site.id) ? context.getString(R.string.sites_clear_stored) : site.name);
        row.setPadding(16, 16, 16, 16);
        return row;
    }
}
