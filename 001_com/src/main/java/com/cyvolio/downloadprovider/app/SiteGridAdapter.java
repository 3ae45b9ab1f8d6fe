package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.protocol.resourcebox.ResourceInfo;

import java.util.List;

/**
 * The sites view's grid: first "add sites", then the user's sites. A tap on "add sites" opens the
 * add-site page; on a site it opens the site, or in the edit mode removes it; a long press starts
 * the edit mode.
 */
class SiteGridAdapter extends BaseAdapter {
    private final ResourceBoxMySitesView view;
    private final Context context;
    List sites;

    SiteGridAdapter(ResourceBoxMySitesView view, List sites, Context context) {
        this.view = view;
        this.sites = sites;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sites == null ? 0 : sites.size();
    }

    @Override
    public Object getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final ResourceInfo site = (ResourceInfo) sites.get(position);
        cell.setText(position > 0 && ResourceBoxMySitesView.editMode ? "× " + site.title : site.title);
        cell.setPadding(8, 24, 8, 24);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    view.openAddSiteActivity(false);
                } else if (ResourceBoxMySitesView.editMode) {
                    view.deleteSite(position);
                } else {
                    NewBtBrowserActivity.openUrl((BaseActivity) context, site.url, true);
                }
            }
        });
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (position > 0 && !ResourceBoxMySitesView.editMode) {
                    view.enterEditMode();
                }
                return true;
            }
        });
        return cell;
    }
}
