package com.cyvolio.downloadprovider.cloudlist;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginStateListener;

/** Signing in loads the lists; signing out empties them and shows the login prompt again. */
class LoginStatusListener implements LoginStateListener {
    private final CloudListMainFragment fragment;

    LoginStatusListener(CloudListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int state) {
        if (fragment.state == FragmentState.destroy || fragment.thunderList == null) {
            return;
        }
        if (state == 0) {
            fragment.thunderList.reset();
            fragment.vodList.reset();
            fragment.lixianList.reset();
            fragment.state = FragmentState.uninit;
            fragment.loginButton.setOnClickListener(fragment.clickListener);
            fragment.loginPromptView.setVisibility(View.VISIBLE);
            fragment.updateFilterText();
        } else {
            fragment.initLists();
        }
    }
}
