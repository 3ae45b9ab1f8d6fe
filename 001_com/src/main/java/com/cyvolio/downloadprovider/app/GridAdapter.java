package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.model.SiteItem;

/**
 * BrowserGridView's sites, one icon a cell (its picture with the name, or the name drawn as a
 * text icon until one is had); a tap opens the site in the browser.
 */
class GridAdapter extends BaseAdapter {
    private final BrowserGridView view;

    GridAdapter(BrowserGridView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        return view.siteList.size();
    }

    @Override
    public Object getItem(int position) {
        return view.siteList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SiteItem site = (SiteItem) view.siteList.get(position);
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(view.getContext());
        Bitmap icon = (Bitmap) view.iconCache.get(site.getUrl());
        if (icon == null) {
            icon = view.iconLoader.createTextIcon(view.getContext(), site.getName());
        }
        cell.setImageBitmap(icon);
        cell.setContentDescription(site.getName());
        view.iconViews.put(position, cell);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(view.activity, NewBtBrowserActivity.class);
                intent.putExtra("url", site.getUrl());
                view.activity.startActivity(intent);
            }
        });
        return cell;
    }
}
