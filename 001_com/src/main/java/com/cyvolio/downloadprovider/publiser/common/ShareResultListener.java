package com.cyvolio.downloadprovider.publiser.common;

import com.cyvolio.downloadprovider.homepage.recommend.PublisherReporter;
import com.cyvolio.downloadprovidershare.ShareHelper;
import com.cyvolio.downloadprovidershare.data.ShareBean;

/** The share sheet was left. */
class ShareResultListener implements ShareHelper.ShareListener {
    private final PublisherActivity activity;

    ShareResultListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareComplete(int resultCode, ShareBean bean) {
        PublisherReporter.reportShareClick("share_result_" + resultCode, bean == null ? "" : bean.publisherId);
    }
}
