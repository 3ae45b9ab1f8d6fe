package com.cyvolio.fileexplorer.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.apptag.format.TimeFormatter;

/** A group's head row: the app's name, how many files, and when. */
public class GroupHeaderViewHandler implements ItemViewHandler {
    private final Context context;

    public GroupHeaderViewHandler(Context context, FileGroupAdapter adapter, FileGroupAdapter.Page page, FileViewInteractionHub hub) {
        this.context = context;
    }

    @Override
    public View getView(View convertView, int position, FileGroupAdapter.DisplayRow row) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        String name = TagGridAdapter.displayName(row.group.name);
        view.setText(context.getString(R.string.tag_group_head, name.isEmpty() ? context.getString(R.string.other_files) : name,
                row.group.items.size(), TimeFormatter.format(context, row.group.time)));
        view.setPadding(16, 16, 16, 8);
        return view;
    }
}
