package com.cyvolio.downloadprovider.openwith;

import android.view.View;
import android.widget.BaseAdapter;

/** The download button of an offered app that is not installed: the app is downloaded as a task. */
final class DownloadClickHandler implements View.OnClickListener {
    private final OpenWithActivity.AppItem item;

    DownloadClickHandler(BaseAdapter adapter, OpenWithActivity.AppItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (v.getContext() instanceof OpenWithActivity) {
            ((OpenWithActivity) v.getContext()).downloadFile(item);
        }
    }
}
