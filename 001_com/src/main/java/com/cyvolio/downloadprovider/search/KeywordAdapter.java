package com.cyvolio.downloadprovider.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.search.AssociateItem;

import java.util.ArrayList;
import java.util.List;

/** The suggestions under the big search box; the extra row offers to search the typed text itself. */
class KeywordAdapter extends BaseAdapter {
    private final BigSearchIndexActivity activity;
    private List<AssociateItem> items = new ArrayList<AssociateItem>();

    KeywordAdapter(BigSearchIndexActivity activity) {
        this.activity = activity;
    }

    void setItems(List<AssociateItem> items) {
        this.items = new ArrayList<AssociateItem>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AssociateItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.big_search_keyword_item, parent, false);
        }
        AssociateItem item = items.get(position);
        TextView text = (TextView) convertView.findViewById(R.id.big_search_keyword_text);
        text.setText(item.isExtraItem()
                ? activity.getString(R.string.big_search_extra_item, activity.titleBar.searchEdit.getText().toString())
                : item.getName());
        return convertView;
    }
}
