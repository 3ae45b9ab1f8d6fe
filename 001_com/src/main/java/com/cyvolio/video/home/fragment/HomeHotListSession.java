/*
 * HttpSession callback for the hot-list request. On success it stores a non-empty category list as
 * HomeFragment's cardList and refreshes the list. In both outcomes it starts loading once
 * loadFlags holds bits 1 and 2 and no load is already running.
 */
package com.cyvolio.video.home.fragment;

import com.cyvolio.video.common.modle.net.HttpSession;
import com.cyvolio.video.home.modle.bean.HotListResp;

final class HomeHotListSession implements HttpSession {
    final HomeFragment fragment;

    HomeHotListSession(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        HotListResp hotResp = (HotListResp) result;
        HomeFragment.callMarkLoaded(fragment, 1);
        // A missing or empty category list leaves the previous cardList in place.
        if (hotResp != null && hotResp.getHomeCategory() != null && hotResp.getHomeCategory().size() > 0) {
            fragment.cardList = hotResp.getHomeCategory();
            fragment.updateList();
        }

        if ((fragment.loadFlags & 1) == 1 && (fragment.loadFlags & 2) == 2 && !fragment.loading) {
            fragment.startLoading();
        }
    }

    @Override
    public final void onFailure(int responseCode) {
        // A failure passes flag 1 too, so the banner session's later check can still start
        // loading.
        HomeFragment.callMarkLoaded(fragment, 1);
        if ((fragment.loadFlags & 1) == 1 && (fragment.loadFlags & 2) == 2 && !fragment.loading) {
            fragment.startLoading();
        }
    }
}
