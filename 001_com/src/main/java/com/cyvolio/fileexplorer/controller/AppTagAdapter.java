package com.cyvolio.fileexplorer.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvolio.fileexplorer.provider.dao.AppTag;
import com.cyvolio.fileexplorer.view.search.SearchDetailActivity;
import com.cyvolio.fileexplorer.view.search.SearchType;

import java.util.List;

/** All app tags, one a row: a row opens the search for that app's files. */
public class AppTagAdapter extends ArrayAdapter<AppTag> {
    private final Activity activity;

    public AppTagAdapter(Activity activity, List<AppTag> tags) {
        super(activity, android.R.layout.simple_list_item_1, tags);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        final String name = TagGridAdapter.displayName(getItem(position).getAppName());
        view.setText(name);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchDetailActivity.startWithText(activity, name, SearchType.AppName);
            }
        });
        return view;
    }
}
