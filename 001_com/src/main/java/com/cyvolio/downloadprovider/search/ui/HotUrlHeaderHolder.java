package com.cyvolio.downloadprovider.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** The hot sites card's title row: icon, title, the "more" entry and the divider under it. */
public class HotUrlHeaderHolder {
    public final View titleLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final View moreView;
    public final View dividerView;

    public HotUrlHeaderHolder(View container) {
        titleLayout = container.findViewById(R.id.hot_url_title_layout);
        iconView = (ImageView) container.findViewById(R.id.hot_url_icon);
        titleView = (TextView) container.findViewById(R.id.hot_url_title);
        moreView = container.findViewById(R.id.hot_url_more);
        dividerView = container.findViewById(R.id.hot_url_divider);
    }
}
