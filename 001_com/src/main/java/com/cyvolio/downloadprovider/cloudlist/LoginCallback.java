package com.cyvolio.downloadprovider.cloudlist;

import com.cyvolio.downloadprovider.member.login.LoginHandler;

/** A sign-in made elsewhere loads the lists. */
class LoginCallback implements LoginHandler {
    private final CloudListMainFragment fragment;

    LoginCallback(CloudListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        if (success && fragment.state != FragmentState.destroy && fragment.thunderList != null) {
            fragment.initLists();
        }
    }
}
