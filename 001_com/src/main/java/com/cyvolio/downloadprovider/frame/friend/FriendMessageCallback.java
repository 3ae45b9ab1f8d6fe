package com.cyvolio.downloadprovider.frame.friend;

import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.util.contact.ContactInfo;

import java.util.List;

/**
 * The friend page's messages (FriendFragment's msg* values): 3 the contacts were read, 5 loading
 * failed, 6 no network, 7 the sign-in changed, 8 refresh, 9 the refresh ended; others are task
 * messages (obj a TaskInfo).
 */
final class FriendMessageCallback implements HandlerUtil.MessageCallback {
    private final FriendFragment fragment;

    FriendMessageCallback(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                fragment.onContactListLoaded((List<ContactInfo>) msg.obj);
                break;
            case 5:
                fragment.showPermissionFailView();
                break;
            case 6:
                fragment.showErrorView();
                break;
            case 7:
                fragment.onResume();
                break;
            case 8:
                fragment.refreshData();
                break;
            case 9:
                fragment.friendListView.onRefreshComplete();
                break;
            default:
                if (msg.obj instanceof com.cyvolio.downloadprovider.service.TaskInfo) {
                    fragment.handleTaskMessage(msg, LoginManager.getInstance().isLogged());
                }
                break;
        }
    }
}
