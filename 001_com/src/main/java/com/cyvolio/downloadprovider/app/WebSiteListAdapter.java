package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.cyvolio.downloadprovider.model.protocol.website.SiteInfo;

import java.util.List;

/**
 * One of AddWebSitesActivity's site lists: each site with its checked (stored) state. A click
 * selects the site, and the screen then adds it, or removes it when it was stored.
 */
class WebSiteListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    private final AddWebSitesActivity activity;
    List sites;
    private final List checked;
    private final Handler handler;
    /** More pages of this list are on the server. */
    boolean needLoadMore = false;

    WebSiteListAdapter(Context context, AddWebSitesActivity activity, List sites, List checked, Handler handler) {
        this.context = context;
        this.activity = activity;
        this.sites = sites;
        this.checked = checked;
        this.handler = handler;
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
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        SiteInfo site = (SiteInfo) sites.get(position);
        row.setText(site.name);
        row.setChecked(position < checked.size() && Boolean.TRUE.equals(checked.get(position)));
        return row;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.busy || position >= sites.size()) {
            return;
        }
        activity.selectedSites.add(sites.get(position));
        activity.startLoadThread();
    }
}
