package com.cyvolio.downloadprovider.app;

import android.os.Message;
import com.cyvolio.downloadprovider.common.MessageCallback;

/** Message 0, a second after a mode switch: the menu may switch again. */
final class MenuSwitchListener implements MessageCallback {
    final CameraActivity activity;

    MenuSwitchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            activity.isChangingMenu = false;
        }
    }
}
