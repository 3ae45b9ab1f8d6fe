package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The result's button: download, open or copy what was scanned. */
final class OperateClickListener implements View.OnClickListener {
    final CameraActivity activity;

    OperateClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.performResultAction();
    }
}
