package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.ProtocolManager;
import com.cyvolio.downloadprovider.model.protocol.tab.TabInfo;

/** The page index's tab info reached the screen: the tabs take its titles. */
class TabDataHandler extends Handler {
    private final PageIndexActivity activity;

    TabDataHandler(PageIndexActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ProtocolManager.MSG_TAB_INFO) {
            activity.tabInfo = (TabInfo) msg.obj;
            activity.updateTabTitles();
        }
    }
}
