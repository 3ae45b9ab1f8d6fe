package com.cyvolio.downloadprovider.publiser.common;

import android.view.View;

/** The avatar opens the user's avatar full size. */
class AvatarClickListener implements View.OnClickListener {
    private final PublisherActivity activity;

    AvatarClickListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.avatarUrl == null || activity.avatarUrl.isEmpty()) {
            return;
        }
        java.util.ArrayList<String> urls = new java.util.ArrayList<>();
        urls.add(activity.avatarUrl);
        activity.startActivity(new android.content.Intent(activity, com.cyvolio.downloadprovider.contentpublish.graphics.PhotoPreviewActivity.class)
                .putStringArrayListExtra("photo_thumb", urls).putStringArrayListExtra("photo_origin", urls));
    }
}
