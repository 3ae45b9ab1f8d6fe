package com.cyvolio.downloadprovider.frame.channel.category;

import android.app.Activity;
import android.view.View;

/**
 * The channel category page's title bar: opens what the trend page's bar opens (the sites, the
 * search, the scanner); its right button has no target in this version.
 */
class TitleBarClickListener implements View.OnClickListener {
    private final ChannelCategoryFragment fragment;

    TitleBarClickListener(ChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            com.cyvolio.downloadprovider.frame.trend.TitleBarClickListener.open(activity, fragment.titleBar, v);
        }
    }
}
