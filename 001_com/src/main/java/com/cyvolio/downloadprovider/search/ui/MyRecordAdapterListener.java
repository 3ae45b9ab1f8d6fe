package com.cyvolio.downloadprovider.search.ui;

import com.cyvolio.downloadprovider.model.HotUrl;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** On the record screen, a site's name opens the site and is counted as the record screen's. */
class MyRecordAdapterListener extends HotUrlAdapterListener {
    MyRecordAdapterListener(HotDownloadUrlView view) {
        super(view);
    }

    @Override
    public void onUrlClick(HotUrl url) {
        super.onUrlClick(url);
        StatReporter.reportMyRecordEvent("MyRecord_site");
    }
}
