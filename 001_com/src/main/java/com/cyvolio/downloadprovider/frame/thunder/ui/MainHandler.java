package com.cyvolio.downloadprovider.frame.thunder.ui;

import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.frame.thunder.RefreshMode;

import java.lang.ref.WeakReference;

/**
 * The home page's handler: the manager's refresh results and the page's own queued steps (the
 * message ids are ThunderFragment's, counted from 642980).
 */
class MainHandler extends Handler {
    private static final int MSG_ID_REFRESH = 642980;
    private static final int MSG_LOADMORE = MSG_ID_REFRESH + 2;
    private static final int MSG_DISMISS_TIP = MSG_ID_REFRESH + 3;
    private static final int MSG_REFRESH = MSG_ID_REFRESH + 4;
    private static final int MSG_REFRESH_UI_ONLY = MSG_ID_REFRESH + 5;

    private final WeakReference<ThunderFragment> mFragment;

    MainHandler(ThunderFragment fragment) {
        mFragment = new WeakReference<ThunderFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        ThunderFragment fragment = mFragment.get();
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
        case MSG_ID_REFRESH:
            fragment.autoRefresh(RefreshMode.TOP);
            break;
        case MSG_LOADMORE:
            fragment.loadAndNotify(true, true);
            break;
        case MSG_DISMISS_TIP:
            fragment.hideTip();
            break;
        case MSG_REFRESH:
            fragment.onRefreshComplete(msg.obj instanceof RefreshMode ? (RefreshMode) msg.obj : RefreshMode.TOP, msg.arg1);
            break;
        case MSG_REFRESH_UI_ONLY:
            fragment.loadAndNotify(false, false);
            break;
        default:
            break;
        }
    }
}
