package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessUserItem;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;

/** A tap on a recommended user's follow button follows him (the holder hears it through UserFollowListener). */
final class UserFollowClickListener implements View.OnClickListener {
    private final ChoicenessRecommendUserView.UserViewHolder holder;
    private final ChoicenessUserItem item;

    UserFollowClickListener(ChoicenessRecommendUserView.UserViewHolder holder, ChoicenessUserItem item, int position) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.followButton.setEnabled(false);
        FollowManager.getInstance().follow(Long.parseLong(item.userId), new FollowManager.FollowCallback() {
            @Override
            public void onFollowResult(boolean success, long userId) {
                if (!success && holder.item == item) {
                    holder.setFollowState(false);
                }
            }
        });
    }
}
