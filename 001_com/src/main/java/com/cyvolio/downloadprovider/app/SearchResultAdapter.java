package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.protocol.recognition.AppInfo;
import com.cyvolio.downloadprovider.util.LogUtil;

/**
 * The apps found in the picture: each row its name, size and how often it was downloaded, and a
 * download button (once per app: a clicked one says it is downloading).
 */
final class SearchResultAdapter extends BaseAdapter {
    final NewSearchResultActivity activity;

    SearchResultAdapter(NewSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.appInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.appInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setBaselineAligned(false);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView text = new TextView(context);
        AppInfo app = (AppInfo) activity.appInfos.get(position);
        text.setText(app.name + "\n" + LogUtil.formatSize(app.fileSize) + "  "
                + activity.formatCount(app.mDownloadCount) + "\u6b21\u4e0b\u8f7d");
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button download = new Button(context);
        boolean clicked = (Boolean) activity.clickedFlags.get(position);
        download.setText(clicked ? "\u4e0b\u8f7d\u4e2d" : "\u4e0b\u8f7d");
        download.setEnabled(!clicked);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startDownload(position);
            }
        });
        row.addView(download);
        return row;
    }
}
