package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.protocol.resourcebox.RecommendApk;

/** The sites view's recommended apps, one name each. */
class RecommendApkAdapter extends BaseAdapter {
    private final ResourceBoxMySitesView view;

    RecommendApkAdapter(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        return view.recommendList == null ? 0 : view.recommendList.size();
    }

    @Override
    public Object getItem(int position) {
        return view.recommendList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(view.getContext());
        item.setText(((RecommendApk) getItem(position)).name);
        item.setPadding(16, 8, 16, 8);
        return item;
    }
}
