package com.cyvolio.downloadprovider.plugins.resourcehelper;

import android.view.View;

/** A tap on a resource help entry opens or closes it; an opened entry scrolls into view. */
class ItemClickListener implements View.OnClickListener {
    private final ResourceHelperActivity activity;

    ItemClickListener(ResourceHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ResourceItemView itemView = (ResourceItemView) v;
        if (itemView.isExpanded()) {
            itemView.collapse();
        } else {
            itemView.expand();
            ResourceHelperActivity.scrollUp(activity);
        }
    }
}
