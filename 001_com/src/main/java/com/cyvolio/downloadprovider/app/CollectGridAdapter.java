package com.cyvolio.downloadprovider.app;

import android.content.Context;

import com.cyvolio.downloadprovider.model.protocol.site.SiteInfo;

import java.util.List;

/**
 * The resource box's grid: first "add sites", then the user's sites. A tap on "add sites" opens
 * the add-site page; on a site it opens the site, or in the edit mode removes it; a long press
 * starts the edit mode. The cells are SiteGridAdapter's.
 */
class CollectGridAdapter extends SiteGridAdapter {
    private final ResourceBoxActivity activity;
    List items;

    CollectGridAdapter(ResourceBoxActivity activity, List items, Context context) {
        super(null, null, context);
        this.activity = activity;
        this.items = items;
    }

    @Override
    List list() {
        return items;
    }

    @Override
    String titleOf(Object site) {
        return ((SiteInfo) site).name;
    }

    @Override
    boolean inEditMode() {
        return ResourceBoxActivity.editMode;
    }

    @Override
    void openAdd() {
        activity.openAddWebSite(false);
    }

    @Override
    void remove(int position) {
        activity.removeSite(position);
    }

    @Override
    void open(Object site) {
        activity.openUrl(((SiteInfo) site).url);
    }

    @Override
    void startEditMode() {
        activity.enterListEditMode();
    }
}
