package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import com.cyvolio.downloadprovider.homepage.follow.FollowListener;

/** Shows a follow or unfollow of the user a recommended-user holder shows. */
final class UserFollowListener implements FollowListener {
    private final ChoicenessRecommendUserView.UserViewHolder holder;

    UserFollowListener(ChoicenessRecommendUserView.UserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFollowChanged(long userId, boolean followed) {
        if (holder.item != null && String.valueOf(userId).equals(holder.item.userId)) {
            holder.setFollowState(followed);
        }
    }
}
