package com.cyvolio.downloadprovider.member.login.ui;

import android.os.Message;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.member.login.net.LoginNetManager;
import com.cyvolio.downloadprovider.util.ToastUtil;

/**
 * The user center's messages: 3000 shows the sign-in state again, 3001 a sign-in status (arg1);
 * the user center server's lists (each into its tab) and cancels (the entry leaves its list, and a
 * toast names it; a refused one says so).
 */
class CenterMessageCallback implements MessageCallback {
    private final UserCenterActivity activity;

    CenterMessageCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3000) {
            activity.updateLoginState();
        } else if (msg.what == 3001) {
            UserCenterActivity.handleLoginStatus(activity, msg.arg1);
        } else if (msg.what == LoginNetManager.MSG_LIST_LOADED) {
            if (msg.arg1 == LoginNetManager.TYPE_CHANNEL) {
                UserCenterActivity.onChannelListLoaded(activity, msg.obj);
            } else if (msg.arg1 == LoginNetManager.TYPE_WEBSITE) {
                UserCenterActivity.onWebsiteListLoaded(activity, msg.obj);
            } else if (msg.arg1 == LoginNetManager.TYPE_CINEMA) {
                UserCenterActivity.onCinemaListLoaded(activity, msg.obj);
            } else if (msg.arg1 == LoginNetManager.TYPE_SITCOM) {
                UserCenterActivity.onSitcomListLoaded(activity, msg.obj);
            }
        } else if (msg.what == LoginNetManager.MSG_DELETED && msg.arg1 >= LoginNetManager.TYPE_CHANNEL) {
            String id = (String) msg.obj;
            String name;
            if (msg.arg1 == LoginNetManager.TYPE_CHANNEL) {
                name = msg.arg2 == 0 ? UserCenterActivity.removeChannelItem(activity, id) : UserCenterActivity.findChannelName(activity, id);
            } else if (msg.arg1 == LoginNetManager.TYPE_WEBSITE) {
                name = msg.arg2 == 0 ? UserCenterActivity.removeWebsiteItem(activity, id) : UserCenterActivity.findWebsiteName(activity, id);
            } else if (msg.arg1 == LoginNetManager.TYPE_CINEMA) {
                name = msg.arg2 == 0 ? UserCenterActivity.removeCinemaItem(activity, id) : UserCenterActivity.findCinemaName(activity, id);
            } else {
                name = msg.arg2 == 0 ? UserCenterActivity.removeSitcomItem(activity, id) : id;
            }
            ToastUtil.show(activity, activity.getString(msg.arg2 == 0 ? R.string.frame_channels_uc_cancelled
                    : R.string.frame_channels_uc_cancel_failed, name));
        }
    }
}
