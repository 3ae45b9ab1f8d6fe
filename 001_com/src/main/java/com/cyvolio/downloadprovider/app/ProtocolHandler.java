package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.ProtocolManager;

/** The page index's tab info answered (ProtocolManager.MSG_TAB_INFO): handed to the screen's handlers (its message center). */
class ProtocolHandler extends Handler {
    private final PageIndexActivity activity;

    ProtocolHandler(PageIndexActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ProtocolManager.MSG_TAB_INFO && msg.obj != null) {
            activity.getMessageCenter().dispatch(ProtocolManager.MSG_TAB_INFO, msg.obj);
        }
    }
}
