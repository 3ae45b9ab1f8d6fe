package com.cyvolio.downloadprovider.reader.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.reader.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

/** The catalog screen's rows: each chapter's name, the one being read marked in blue. */
class ChapterAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ChapterInfo> chapters = new ArrayList<>();
    private long currentId = -1;

    ChapterAdapter(Activity activity, Handler handler) {
        this.activity = activity;
    }

    void setChapters(List<ChapterInfo> list, long currentId) {
        chapters.clear();
        chapters.addAll(list);
        this.currentId = currentId;
        notifyDataSetChanged();
    }

    int indexOf(long chapterId) {
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).id == chapterId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public ChapterInfo getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return chapters.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        ChapterInfo chapter = chapters.get(position);
        row.setText(chapter.name);
        row.setTextColor(chapter.id == currentId ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0x21, 0x21, 0x21));
        return row;
    }
}
