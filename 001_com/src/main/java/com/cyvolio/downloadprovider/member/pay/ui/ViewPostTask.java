package com.cyvolio.downloadprovider.member.pay.ui;

import android.view.View;

/** Runs once the pay type panel's content is measured: the panel scrolls by the content's height. */
class ViewPostTask implements Runnable {
    private final PayTypeDialog dialog;
    private final View content;

    ViewPostTask(PayTypeDialog dialog, View content) {
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public void run() {
        dialog.scrollDistance = content.getHeight();
        if (!dialog.isOpened()) {
            dialog.scrollTo(0, -dialog.scrollDistance);
        }
    }
}
