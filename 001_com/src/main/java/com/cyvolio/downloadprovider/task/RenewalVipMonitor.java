package com.cyvolio.downloadprovider.task;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** A login or logout may show or hide the VIP renewal reminder of the list. */
final class RenewalVipMonitor implements LoginManager.LoginListener {
    private final DownloadListFragment fragment;

    RenewalVipMonitor(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        fragment.checkRenewalVip();
    }

    @Override
    public void onLogout() {
        fragment.checkRenewalVip();
    }
}
