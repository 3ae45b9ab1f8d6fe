/*
 * Adapts past search records for a list view and adds one blank trailing row that serves as a
 * "clear all" entry whenever there is at least one record. updateData replaces the contents and
 * appends that tail. getView then shows the record layout for every row except the last, and the
 * clear layout for the last row. The click listeners it attaches each receive this adapter and the
 * row position.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.search.HistorySearchRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索首页的记录列表数据适配器
 *
 */
public final class HistorySearchListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Handler handler;

    /**
     * Created once and afterwards only cleared or refilled, so in the shown code it never becomes
     * null.
     */
    private List<HistorySearchRecord> records = new ArrayList<HistorySearchRecord>();

    public HistorySearchListAdapter(Context context, Handler handler) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.handler = handler;
    }

    @Override
    public final int getCount() {
        if (records == null) {
            return 0;
        }

        return records.size();
    }

    @Override
    public final HistorySearchRecord getItem(int position) {
        HistorySearchRecord record = null;
        // Guards only the empty case; a position past the end still throws from List.get.
        if (getCount() > 0) {
            record = records.get(position);
        }

        return record;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // New rows are inflated once and their child lookups are cached in a ViewHolder tag;
        // recycled rows reuse that tag instead of searching again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_list_search_record, null);

            holder = new ViewHolder();
            holder.contentText = (TextView) convertView.findViewById(R.id.search_page_record_content);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.search_page_record_right);
            holder.recordLayout = convertView.findViewById(R.id.search_page_record_ly);
            holder.clearLayout = convertView.findViewById(R.id.search_page_clear_ly);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (getCount() > 0) {
            final HistorySearchRecord record = getItem(position);
            // Example: with two stored records, updateData leaves three items, so positions 0 and
            // 1 are records and position 2 is the clear row.
            if (position < getCount() - 1) { // 搜索记录
                if (record != null) {
                    holder.contentText.setText(record.content);
                }
                holder.rightIcon.setOnClickListener(new DeleteRecordClickListener(this, position));

                // Rows are recycled, so each branch resets both layouts' visibility and listeners;
                // otherwise a view that last showed the other kind of row would keep stale state.
                holder.clearLayout.setVisibility(View.GONE);
                holder.clearLayout.setOnClickListener(null);
                holder.recordLayout.setVisibility(View.VISIBLE);
                holder.recordLayout.setOnClickListener(new SearchRecordClickListener(this, position));
            } else if (position == getCount() - 1) { // 清空全部搜索记录
                holder.clearLayout.setVisibility(View.VISIBLE);
                holder.clearLayout.setOnClickListener(new ClearHistoryClickListener(this, position));
                holder.recordLayout.setVisibility(View.GONE);
                holder.recordLayout.setOnClickListener(null);
            }
        }

        return convertView;
    }

    public final void updateData(final List<HistorySearchRecord> newRecords) {
        if (newRecords == null) {
            records.clear();
        } else {
            records.clear();
            records.addAll(newRecords);
        }

        // The tail is added only when at least one real record exists, so an empty history gives
        // zero rows and no clear entry.
        if (records.size() > 0) {
            final HistorySearchRecord emptyTail = new HistorySearchRecord();
            records.add(emptyTail);
        }
        notifyDataSetChanged();
    }

    public static final int SEARCH_ONE_KEY = 9001;
    public static final int DELETE_ONE_KEY = 9002;

}
