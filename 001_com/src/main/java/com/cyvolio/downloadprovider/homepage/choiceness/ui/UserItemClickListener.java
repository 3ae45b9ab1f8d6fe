package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessUserItem;
import com.cyvolio.downloadprovider.personal.user.account.PublisherPageLauncher;
import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

/** A tap on a recommended user opens his page. */
final class UserItemClickListener implements View.OnClickListener {
    private final ChoicenessRecommendUserView.UserViewHolder holder;
    private final String userId;
    private final VideoUserInfo userInfo;

    UserItemClickListener(ChoicenessRecommendUserView.UserViewHolder holder, String userId, VideoUserInfo userInfo, int position, ChoicenessUserItem item) {
        this.holder = holder;
        this.userId = userId;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        PublisherPageLauncher.start(holder.itemView.getContext(), Long.parseLong(userId), userInfo.kind, userInfo.nickname,
                userInfo.avatarUrl, PublisherActivity.From.HOME_REC_FOLLOW);
    }
}
