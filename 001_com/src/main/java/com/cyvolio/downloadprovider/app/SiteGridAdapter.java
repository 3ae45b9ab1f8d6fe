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
    final Context context;
    List sites;

    SiteGridAdapter(ResourceBoxMySitesView view, List sites, Context context) {
        this.view = view;
        this.sites = sites;
        this.context = context;
    }

    List list() {
        return sites;
    }

    String titleOf(Object site) {
        return ((ResourceInfo) site).title;
    }

    boolean inEditMode() {
        return ResourceBoxMySitesView.editMode;
    }

    void openAdd() {
        view.openAddSiteActivity(false);
    }

    void remove(int position) {
        view.deleteSite(position);
    }

    void open(Object site) {
        NewBtBrowserActivity.openUrl((BaseActivity) context, ((ResourceInfo) site).url, true);
    }

    void startEditMode() {
        view.enterEditMode();
    }

    @Override
    public int getCount() {
        return list() == null ? 0 : list().size();
    }

    @Override
    public Object getItem(int position) {
        return list().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final Object site = getItem(position);
        cell.setText(position > 0 && inEditMode() ? "× " + titleOf(site) : titleOf(site));
        cell.setPadding(8, 24, 8, 24);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    openAdd();
                } else if (inEditMode()) {
                    remove(position);
                } else {
                    open(site);
                }
            }
        });
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (position > 0 && !inEditMode()) {
                    startEditMode();
                }
                return true;
            }
        });
        return cell;
    }
}
