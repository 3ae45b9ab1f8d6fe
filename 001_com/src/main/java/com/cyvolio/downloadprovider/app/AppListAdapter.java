package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/**
 * LocalAppActivity's rows: an installed app shows its icon and name; a recommended app not
 * installed shows its size, words and a download button (AppClickListener).
 */
final class AppListAdapter extends BaseAdapter {
    private final LocalAppActivity activity;
    private final Context context;

    AppListAdapter(LocalAppActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.adapterItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.adapterItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.recommend_list_item_detail, parent, false);
        }
        AppItem item = (AppItem) getItem(position);
        ImageView iconView = (ImageView) view.findViewById(R.id.recommend_list_image);
        TextView nameView = (TextView) view.findViewById(R.id.recommend_list_name);
        TextView sizeView = (TextView) view.findViewById(R.id.recommend_list_size);
        TextView descView = (TextView) view.findViewById(R.id.recommend_list_des);
        Button downloadButton = (Button) view.findViewById(R.id.recommend_download_btn);
        int extraVisibility = item.resolveInfo == null ? View.VISIBLE : View.GONE;
        sizeView.setVisibility(extraVisibility);
        descView.setVisibility(extraVisibility);
        downloadButton.setVisibility(extraVisibility);
        if (item.resolveInfo != null) {
            PackageManager pm = context.getPackageManager();
            nameView.setText(item.resolveInfo.loadLabel(pm));
            iconView.setImageDrawable(item.resolveInfo.loadIcon(pm));
        } else {
            nameView.setText(item.recommendApp.name);
            sizeView.setText(item.recommendApp.size);
            descView.setText(item.recommendApp.description);
            iconView.setImageResource(R.drawable.website_logo_default);
            downloadButton.setTag(item.recommendApp);
            downloadButton.setOnClickListener(activity.clickListener);
        }
        return view;
    }
}
