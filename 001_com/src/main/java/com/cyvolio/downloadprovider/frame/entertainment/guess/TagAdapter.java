package com.cyvolio.downloadprovider.frame.entertainment.guess;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.protocol.entertainment.TagInfo;

import java.util.ArrayList;
import java.util.List;

/** The tag grid: each tag's name, a chosen one on blue, the others on grey. */
class TagAdapter extends BaseAdapter {
    private final Context context;
    private List tags = new ArrayList();

    TagAdapter(Context context, Handler handler) {
        this.context = context;
    }

    void setData(List list) {
        tags = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        TagInfo tag = (TagInfo) getItem(position);
        view.setText(tag.name);
        view.setSelected(tag.selected);
        view.setTextColor(tag.selected ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33));
        view.setBackgroundColor(tag.selected ? Color.rgb(0x1E, 0x90, 0xFF) : Color.rgb(0xE0, 0xE0, 0xE0));
        return view;
    }
}
