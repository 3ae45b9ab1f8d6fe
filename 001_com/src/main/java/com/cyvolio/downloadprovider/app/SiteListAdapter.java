package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.SiteListEntry;

import java.util.List;

/** The sites view's search list: the stored sites found, then a row that clears them ("-1"). */
class SiteListAdapter extends BaseAdapter {
    private final ResourceBoxMySitesView view;
    List sites;

    SiteListAdapter(ResourceBoxMySitesView view, List sites) {
        this.view = view;
        this.sites = sites;
    }

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public Object getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(view.getContext());
        SiteListEntry site = (SiteListEntry) sites.get(position);
        row.setText("-1".equals(site.id) ? view.getContext().getString(R.string.sites_clear_stored) : site.name);
        row.setPadding(16, 16, 16, 16);
        return row;
    }
}
