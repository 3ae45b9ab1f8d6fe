package com.cyvolio.fileexplorer.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.provider.dao.AppTag;
import com.cyvolio.fileexplorer.view.MoreAppTagActivity;
import com.cyvolio.fileexplorer.view.search.SearchDetailActivity;
import com.cyvolio.fileexplorer.view.search.SearchType;

import java.util.List;

/**
 * The home's grid of app tags (at most maxCount; the last cell then leads to all of them): a tag
 * opens the search for that app's files. A name "lang=name" shows its name. mode is the cell of
 * the tag that a tip points at.
 */
public class TagGridAdapter extends BaseAdapter {
    private final Activity activity;
    public List<AppTag> items;
    public int maxCount = Integer.MAX_VALUE;
    int mode;

    public TagGridAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private boolean hasMore() {
        return items != null && items.size() > maxCount;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : Math.min(items.size(), maxCount);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static String displayName(String appName) {
        if (appName == null) {
            return "";
        }
        int eq = appName.indexOf('=');
        return eq >= 0 ? appName.substring(eq + 1) : appName;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        final boolean more = hasMore() && position == maxCount - 1;
        final String name = displayName(items.get(position).getAppName());
        view.setText(more ? activity.getString(R.string.more_app_tags) : name);
        view.setPadding(12, 12, 12, 12);
        view.setSelected(position == mode);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (more) {
                    activity.startActivity(new android.content.Intent(activity, MoreAppTagActivity.class));
                } else {
                    SearchDetailActivity.startWithText(activity, name, SearchType.AppName);
                }
            }
        });
        return view;
    }
}
