package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.homepage.follow.FollowListener;

/** Says so when the site card's publisher was followed. */
final class SiteFollowListener implements FollowListener {
    final ChoicenessSiteView siteView;

    SiteFollowListener(ChoicenessSiteView siteView) {
        this.siteView = siteView;
    }

    @Override
    public final void onFollowChanged(long userId, boolean followed) {
        XLToast.showToast(siteView.getContext(), "关注成功");
    }
}
