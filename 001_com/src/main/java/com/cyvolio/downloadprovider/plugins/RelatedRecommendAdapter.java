package com.cyvolio.downloadprovider.plugins;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.web.BrowserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the related-recommend list: one per RelatedRecommendItem, showing its title; a tap
 * opens its page under that title.
 */
public class RelatedRecommendAdapter extends BaseAdapter {

    private final Context context;
    private final List<RelatedRecommendItem> items = new ArrayList<RelatedRecommendItem>();

    public RelatedRecommendAdapter(Context context) {
        this.context = context;
    }

    /** Takes the RelatedRecommendItems of the list (and those inside RelatedRecommendListItems). */
    public void setItems(List<?> list) {
        items.clear();
        if (list == null) {
            return;
        }
        for (Object o : list) {
            if (o instanceof RelatedRecommendItem) {
                items.add((RelatedRecommendItem) o);
            } else if (o instanceof RelatedRecommendListItem && ((RelatedRecommendListItem) o).getRecList() != null) {
                items.addAll(((RelatedRecommendListItem) o).getRecList());
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RelatedRecommendItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float d = context.getResources().getDisplayMetrics().density;
        row.setPadding((int) (16 * d), (int) (12 * d), (int) (16 * d), (int) (12 * d));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        final RelatedRecommendItem item = items.get(position);
        row.setText(item.getTitle());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserUtil.openUrl(v.getContext(), item.getUrl(), item.getTitle());
            }
        });
        return row;
    }
}
