/*
 * Updates a rank page's follow button after a follow request answers. A response code of 0 flips
 * the button's selected state and label, then reports the new state to
 * RankActivity.currentListener; any other code changes nothing.
 */
package com.cyvolio.tdlive.activity;

import com.cyvolio.tdlive.protocol.XLLiveRequest;

class RankFollowCallback implements XLLiveRequest.ObjectCallBack {
    final RankActivity.RankFragment fragment;

    RankFollowCallback(RankActivity.RankFragment rankFragment) {
        this.fragment = rankFragment;
    }

    @Override
    public void onResponse(int rescode, String resmsg, Object result) {
        if (rescode == 0) {
            this.fragment.followButton.setSelected(!this.fragment.followButton.isSelected());
            this.fragment.followButton.setText(this.fragment.followButton.isSelected() ? "已关注" : "关注");
            RankActivity.currentListener.onFollowStateChanged(this.fragment.followButton.isSelected());
        }
    }
}
