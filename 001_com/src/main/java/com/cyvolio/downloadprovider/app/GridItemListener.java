package com.cyvolio.downloadprovider.app;

import android.view.View;

import com.cyvolio.downloadprovider.model.SiteItem;

/** A long press on a site of BrowserGridView: edit mode (the edit bar, each site marked editing). */
class GridItemListener implements BtDragGrid.OnGridItemLongClickListener {
    private final BrowserGridView view;

    GridItemListener(BrowserGridView view) {
        this.view = view;
    }

    @Override
    public void onGrdiItemLongClick(int position) {
        view.editMode = true;
        view.editLayout.setVisibility(View.VISIBLE);
        view.bottomLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < view.siteList.size(); i++) {
            ((SiteItem) view.siteList.get(i)).setEditing(true);
        }
        view.gridAdapter.notifyDataSetChanged();
    }
}
