package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.protocol.site.SiteInfo;

import java.util.List;

/**
 * The resource box's grid: first "add sites", then the user's sites. A tap on "add sites" opens
 * the add-site page; on a site it opens the site, or in the edit mode removes it; a long press
 * starts the edit mode.
 */
class CollectGridAdapter extends BaseAdapter {
    private final ResourceBoxActivity activity;
    private final Context context;
    List items;

    CollectGridAdapter(ResourceBoxActivity activity, List items, Context context) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final SiteInfo site = (SiteInfo) items.get(position);
        cell.setText(position > 0 && ResourceBoxActivity.editMode ? "× " + site.name : site.name);
        cell.setPadding(8, 24, 8, 24);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    activity.openAddWebSite(false);
                } else if (ResourceBoxActivity.editMode) {
                    activity.removeSite(position);
                } else {
                    activity.openUrl(site.url);
                }
            }
        });
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (position > 0 && !ResourceBoxActivity.editMode) {
                    activity.enterListEditMode();
                }
                return true;
            }
        });
        return cell;
    }
}
