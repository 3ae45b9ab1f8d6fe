package com.cyvolio.downloadprovider.personal.liked;

import android.view.View;

import com.cyvolio.xllib.android.NetworkUtil;

/** The refresh button after a failure while offline: asks again once a network is there. */
final class FailureRetryListener extends ErrorRetryListener {
    FailureRetryListener(LikeContentActivty activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            super.onClick(v);
        }
    }
}
