package com.cyvolio.downloadprovider.pushmessage;

import android.content.Intent;

/**
 * A pushed message as a screen opened from its notification reads it from the intent: the
 * notification puts notification.pushmessage.PushMessage's resId, resType and title as the extras
 * "resId", "resType" and "title".
 */
public class PushMessage {
    private int id;
    private String type;
    private String title;

    public static PushMessage fromIntent(Intent intent) {
        PushMessage message = new PushMessage();
        message.id = intent.getIntExtra("resId", 0);
        message.type = intent.getStringExtra("resType");
        message.title = intent.getStringExtra("title");
        return message;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
