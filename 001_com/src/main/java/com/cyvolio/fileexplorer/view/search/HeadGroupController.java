package com.cyvolio.fileexplorer.view.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.fileexplorer.provider.dao.FileItem;

/** A result group's head: what was matched and how many. */
public class HeadGroupController extends SearchGroupController<ResultItem<FileItem>> {

    public HeadGroupController(Context context, SearchGroupHost host) {
        super(context, GroupType.Head, host);
    }

    @Override
    public View getView(int position, View convertView, ResultItem<FileItem> item) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(item.extras.getString("head"));
        view.setPadding(16, 16, 16, 8);
        return view;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
