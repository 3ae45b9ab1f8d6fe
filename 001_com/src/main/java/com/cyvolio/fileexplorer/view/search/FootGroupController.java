package com.cyvolio.fileexplorer.view.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.provider.dao.FileItem;

import de.greenrobot.event.EventBus;

/** A result group's foot when it holds more than shown: a tap asks for all of them. */
public class FootGroupController extends SearchGroupController<ResultItem<FileItem>> {
    public static final String KEY_HINT = "hint";
    public static final String KEY_TYPE = "type";
    public static final String KEY_COUNT = "total";

    public FootGroupController(Context context, SearchGroupHost host) {
        super(context, GroupType.Foot, host);
    }

    @Override
    public View getView(int position, View convertView, final ResultItem<FileItem> item) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(context.getString(R.string.search_show_all, item.extras.getInt(KEY_COUNT)));
        view.setPadding(16, 8, 16, 16);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SearchDetailEvent(new Bundle(item.extras)));
            }
        });
        return view;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
