package com.cyvolio.downloadprovider.cloudlist;

import android.view.View;

/** The empty list's button loads the list again. */
class EmptyButtonClickListener implements View.OnClickListener {
    private final CloudThunderList list;

    EmptyButtonClickListener(CloudThunderList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        CloudThunderList.obtainVodList(list, ObtainState.refreshing);
    }
}
