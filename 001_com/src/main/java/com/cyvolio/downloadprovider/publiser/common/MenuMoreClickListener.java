package com.cyvolio.downloadprovider.publiser.common;

import android.view.View;

/** The menu: share the page, or report the user. */
class MenuMoreClickListener implements View.OnClickListener {
    private final PublisherActivity activity;

    MenuMoreClickListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final PublisherActivity page = activity;
        new android.app.AlertDialog.Builder(page).setItems(new String[]{"分享", "举报"}, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (which == 0) {
                    page.share();
                } else {
                    PublisherActivity.openReport(page, page.userId);
                }
            }
        }).show();
    }
}
