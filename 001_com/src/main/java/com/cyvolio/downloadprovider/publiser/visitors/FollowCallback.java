package com.cyvolio.downloadprovider.publiser.visitors;

import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;

/** The follow server's answer for a visitor's follow label: "已关注" once it took it. */
class FollowCallback implements FollowManager.FollowCallback {
    private final VisitorItemView view;

    FollowCallback(VisitorItemView view) {
        this.view = view;
    }

    @Override
    public void onFollowResult(boolean success, long userId) {
        if (success) {
            view.attentionView.setText("已关注");
        } else {
            XLToast.show(view.getContext(), "关注失败");
        }
    }
}
