package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.model.SiteItem;

/** NavigateActivity's grid of the stored sites; a tap opens the site in the browser. */
class NavigateGridAdapter extends DragGridAdapter {
    private final NavigateActivity activity;

    NavigateGridAdapter(NavigateActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        items = activity.navItems;
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = super.getView(position, convertView, parent);
        final SiteItem site = (SiteItem) items.get(position);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openBtBrowser(site.getUrl());
            }
        });
        return cell;
    }
}
