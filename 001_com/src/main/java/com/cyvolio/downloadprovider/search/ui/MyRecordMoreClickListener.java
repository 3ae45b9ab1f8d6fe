package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** On the record screen, the title row opens the hot sites screen and is counted as the record screen's. */
class MyRecordMoreClickListener extends MoreClickListener {
    MyRecordMoreClickListener(HotDownloadUrlView view) {
        super(view);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        StatReporter.reportMyRecordEvent("MyRecord_site_more");
    }
}
