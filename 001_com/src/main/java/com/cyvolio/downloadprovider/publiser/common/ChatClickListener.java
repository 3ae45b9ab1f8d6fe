package com.cyvolio.downloadprovider.publiser.common;

import android.view.View;

/** The chat button starts a private chat with the user. */
class ChatClickListener implements View.OnClickListener {
    private final PublisherActivity activity;

    ChatClickListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onChatClick();
    }
}
