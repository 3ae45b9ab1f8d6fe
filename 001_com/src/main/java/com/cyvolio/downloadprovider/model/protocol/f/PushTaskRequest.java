package com.cyvolio.downloadprovider.model.protocol.f;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;

/** Reports that a pushed message was opened (its id, type; the time it was opened). */
public class PushTaskRequest {

    public PushTaskRequest(Handler handler, Object userData) {
    }

    public void reportOpened(Context context, int id, String type, String title) {
        ChannelStatReporter.reportPushMessage(id, System.currentTimeMillis() / 1000, type);
    }
}
