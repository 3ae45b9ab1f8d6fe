package com.cyvolio.downloadprovider.frame.user;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/** Shows the signed-in user's points under the hint; an error leaves the tab as it is. */
final class CounterCallback {
    private final UserFragment fragment;

    CounterCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    void onUserCounts(int errorCode, int points) {
        if (errorCode != 0 || fragment.subHintText == null || !fragment.accountManager.isLogged()) {
            return;
        }
        fragment.subHintText.setText(fragment.getString(R.string.user_points_count, points));
        fragment.subHintText.setVisibility(View.VISIBLE);
    }
}
