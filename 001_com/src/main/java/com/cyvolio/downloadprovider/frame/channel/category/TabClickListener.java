package com.cyvolio.downloadprovider.frame.channel.category;

import android.view.View;

/** A tab of the channel category page (its tag is its index): shows its page. */
class TabClickListener implements View.OnClickListener {
    private final ChannelCategoryFragment fragment;

    TabClickListener(ChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem((Integer) v.getTag());
    }
}
