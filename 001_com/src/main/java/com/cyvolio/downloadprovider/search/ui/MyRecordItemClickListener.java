package com.cyvolio.downloadprovider.search.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** On the record screen, a site's row opens the site and is counted as the record screen's. */
class MyRecordItemClickListener extends HotUrlItemClickListener {
    MyRecordItemClickListener(HotDownloadUrlView view) {
        super(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        super.onItemClick(parent, row, position, id);
        StatReporter.reportMyRecordEvent("MyRecord_site");
    }
}
