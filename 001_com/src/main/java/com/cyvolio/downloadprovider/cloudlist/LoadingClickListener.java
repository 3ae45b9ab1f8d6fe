package com.cyvolio.downloadprovider.cloudlist;

import android.view.View;

/** Taps on the loading cover are taken, so they don't reach the list under it. */
class LoadingClickListener implements View.OnClickListener {
    private final CloudThunderList list;

    LoadingClickListener(CloudThunderList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
    }
}
