/*
 * HttpSession callback for the banner request. On success it stores a non-empty banner list on
 * HomeFragment and refreshes the list. In both outcomes it starts loading once loadFlags holds
 * bits 1 and 2 and no load is running.
 */
package com.cyvolio.video.home.fragment;

import com.cyvolio.video.common.modle.net.HttpSession;
import com.cyvolio.video.home.modle.bean.BannerResp;

final class HomeBannerSession implements HttpSession {
    final HomeFragment fragment;

    HomeBannerSession(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        BannerResp bannerResp = (BannerResp) result;
        // This session passes flag 2, and the hot-list session passes 1.
        HomeFragment.callMarkLoaded(fragment, 2);
        if (bannerResp != null && bannerResp.getData() != null && bannerResp.getData().size() > 0) {
            fragment.bannerList = bannerResp.getData();
            fragment.updateList();
        }

        if ((fragment.loadFlags & 1) == 1 && (fragment.loadFlags & 2) == 2 && !fragment.loading) {
            fragment.startLoading();
        }
    }

    @Override
    public final void onFailure(int responseCode) {
        // A failed request passes the same flag, so the combined check does not depend on the
        // banner arriving.
        HomeFragment.callMarkLoaded(fragment, 2);
        if ((fragment.loadFlags & 1) == 1 && (fragment.loadFlags & 2) == 2 && !fragment.loading) {
            fragment.startLoading();
        }
    }
}
