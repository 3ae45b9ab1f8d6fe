package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.ProtocolManager;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendSiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.SiteListResponse;

/**
 * The page index's answers: the tab info (ProtocolManager.MSG_TAB_INFO), handed to the screen's
 * handlers (its message center); the first visit's recommended sites, stored as the user's sites
 * (the visit remembered as "__IsFirstTime" NO), which the grid then shows.
 */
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
        } else if (msg.what == GetRecommendSiteBox.MSG_RESULT) {
            SiteListResponse response = msg.arg1 == 0 ? SiteListResponse.fromToken(msg.obj, 1) : null;
            if (response != null) {
                response.storeSites(activity);
                activity.getSharedPreferences("__IsFirstTime", 0).edit().putString("__IsFirstTime", "NO").commit();
                activity.navigateGrid.reloadFavorites();
            }
        }
    }
}
