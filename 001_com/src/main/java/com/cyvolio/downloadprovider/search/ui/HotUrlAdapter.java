package com.cyvolio.downloadprovider.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.HotUrl;

import java.util.List;

/** The hot sites' rows: a site's name, which opens it. */
public class HotUrlAdapter extends ArrayAdapter<HotUrl> {
    /** Told a row's site name was clicked. */
    public interface OnUrlClickListener {
        void onUrlClick(HotUrl url);
    }

    private final int layout;
    private OnUrlClickListener listener;

    public HotUrlAdapter(Context context, int layout, List<HotUrl> urls) {
        super(context, layout, urls);
        this.layout = layout;
    }

    public void setListener(OnUrlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        final HotUrl url = getItem(position);
        TextView name = (TextView) row.findViewById(R.id.hot_url_item_name);
        name.setText(url.sitename);
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUrlClick(url);
                }
            }
        });
        return row;
    }
}
