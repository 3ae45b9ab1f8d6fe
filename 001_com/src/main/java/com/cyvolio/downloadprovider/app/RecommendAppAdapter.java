package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.BitmapLoader;

/**
 * RecommendAppActivity's rows: the first recommended apps, then a "more" heading row, then the
 * further apps; each app row's download button goes to the activity's item listener.
 */
final class RecommendAppAdapter extends BaseAdapter {
    private final RecommendAppActivity activity;
    private final Context context;
    private final Handler iconHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            activity.refresh();
        }
    };

    RecommendAppAdapter(RecommendAppActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    private int firstCount() {
        return activity.firstList == null ? 0 : activity.firstList.size();
    }

    private int moreCount() {
        return activity.secondList == null ? 0 : activity.secondList.size();
    }

    @Override
    public int getCount() {
        return firstCount() + (moreCount() > 0 ? 1 + moreCount() : 0);
    }

    @Override
    public Object getItem(int position) {
        if (position < firstCount()) {
            return activity.firstList.get(position);
        }
        int more = position - firstCount();
        return more == 0 ? null : activity.secondList.get(more - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? 1 : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AppInfo item = (AppInfo) getItem(position);
        if (item == null) {
            TextView heading = view instanceof TextView ? (TextView) view : new TextView(context);
            heading.setText(R.string.recommend_app_more);
            return heading;
        }
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.recommend_list_item_detail, parent, false);
        }
        ((TextView) view.findViewById(R.id.recommend_list_name)).setText(item.title);
        ((TextView) view.findViewById(R.id.recommend_list_size)).setText(item.size);
        ((TextView) view.findViewById(R.id.recommend_list_des)).setText(item.description);
        ImageView iconView = (ImageView) view.findViewById(R.id.recommend_list_image);
        Bitmap icon = BitmapLoader.getInstance().loadBitmap(item.iconUrl, iconHandler, null, position);
        if (icon != null) {
            iconView.setImageBitmap(icon);
        } else {
            iconView.setImageResource(R.drawable.website_logo_default);
        }
        Button downloadButton = (Button) view.findViewById(R.id.recommend_download_btn);
        downloadButton.setTag(Integer.valueOf(position));
        downloadButton.setOnClickListener(activity.itemListener);
        return view;
    }
}
