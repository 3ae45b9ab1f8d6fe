package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.view.View;
import com.cyvolio.downloadprovider.personal.user.account.AccountUtil;
import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

/** The author's name or picture opens the author's page. */
class ChannelTitleClickListener implements View.OnClickListener {
    private final PhotoDetailActivity activity;

    ChannelTitleClickListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoUserInfo user = PhotoDetailActivity.getUserInfo(activity);
        AccountUtil.openUserSpace(activity, Long.parseLong(user.getUid()), user.kind, user.nickname, user.portraitUrl, PublisherActivity.From.PERSONAL_SPACE);
    }
}
