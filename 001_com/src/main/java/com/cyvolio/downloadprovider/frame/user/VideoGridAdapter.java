package com.cyvolio.downloadprovider.frame.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.vod.playrecord.PlayRecord;

/** The last videos played, by name; one plays again when clicked. */
final class VideoGridAdapter extends BaseAdapter {
    private final Context context;
    private final ActivityMyRecord activity;

    VideoGridAdapter(Context context, ActivityMyRecord activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.videoRecords == null ? 0 : activity.videoRecords.size();
    }

    @Override
    public PlayRecord getItem(int position) {
        return activity.videoRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView : new TextView(context);
        final PlayRecord record = getItem(position);
        view.setText(record.name);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMyRecord.playRecord(activity, record);
            }
        });
        return view;
    }
}
