package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.channel.ChannelCategory;

/** A category of the type popup becomes the list's category: the popup closes and the list reloads. */
class CategoryClickListener implements View.OnClickListener {
    private final ChannelListActivity activity;

    CategoryClickListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChannelCategory category = (ChannelCategory) v.getTag();
        activity.typePopup.dismiss();
        activity.selectedItem = category;
        activity.dropdownAnchor.setText(category.name);
        activity.reloadPage();
    }
}
