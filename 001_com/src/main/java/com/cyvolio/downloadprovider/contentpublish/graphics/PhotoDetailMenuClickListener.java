package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.view.View;
import com.cyvolio.downloadprovider.publiser.per.PublisherShareHelper;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovidershare.ShareHelper;
import com.cyvolio.downloadprovidershare.data.ShareBean;

/** The menu shares the post's author page. */
class PhotoDetailMenuClickListener implements View.OnClickListener {
    private final PhotoDetailActivity activity;

    PhotoDetailMenuClickListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoUserInfo user = PhotoDetailActivity.getUserInfo(activity);
        ShareHelper.getInstance(activity).share(activity, new ShareBean("photo_detail", PublisherShareHelper.buildShareUrl(user.getUid()),
                user.portraitUrl, user.nickname, ""), null);
    }
}
