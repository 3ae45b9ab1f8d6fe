package com.cyvolio.downloadprovider.download.collection.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.collection.fragment.DLCenterCollectionWebFragment;
import com.cyvolio.downloadprovider.download.collection.view.DLCenterCollectionWebCardView;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;
import com.cyvolio.downloadprovider.web.website.model.WebsiteInfo;
import com.cyvolio.downloadprovider.web.website.model.WebsiteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a collection card: each site's title and address (under its day's label in the
 * history); a tap opens the site in the browser.
 */
public class CollectionWebCardAdapter extends BaseAdapter {
    private final Context context;
    final DLCenterCollectionWebCardView.ColletionWebsiteCardType cardType;
    final DLCenterCollectionWebCardView cardView;
    public DLCenterCollectionWebFragment fragment;
    private final List<WebsiteInfo> items = new ArrayList<WebsiteInfo>();

    public CollectionWebCardAdapter(Context context, DLCenterCollectionWebCardView.ColletionWebsiteCardType cardType,
            DLCenterCollectionWebCardView cardView) {
        this.context = context;
        this.cardType = cardType;
        this.cardView = cardView;
    }

    public void setData(List<WebsiteInfo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public WebsiteInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(pad, pad / 2, pad, pad / 2);
            for (int i = 0; i < 3; i++) {
                TextView text = new TextView(context);
                text.setSingleLine(true);
                text.setEllipsize(TextUtils.TruncateAt.END);
                text.setTextColor(i == 1 ? Color.rgb(0x26, 0x2A, 0x2F) : Color.GRAY);
                row.addView(text);
            }
        }
        final WebsiteInfo info = items.get(position);
        TextView date = (TextView) row.getChildAt(0);
        boolean showDate = info instanceof WebsiteItem && ((WebsiteItem) info).showDateLabel
                && cardType == DLCenterCollectionWebCardView.ColletionWebsiteCardType.WEBSITE_ACCESS_HISTORY;
        date.setVisibility(showDate ? View.VISIBLE : View.GONE);
        date.setText(showDate ? ((WebsiteItem) info).dateLabel : null);
        ((TextView) row.getChildAt(1)).setText(info.title);
        ((TextView) row.getChildAt(2)).setText(info.url);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebLauncher.openUrl(context, info.url, BrowserFrom.unknow);
            }
        });
        return row;
    }
}
