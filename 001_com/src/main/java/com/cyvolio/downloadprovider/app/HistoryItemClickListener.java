package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.web.BrowserUtil;

/** A page of AddWebSiteDownloadHistoryActivity opens in the browser. */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    private final AddWebSiteDownloadHistoryActivity activity;

    HistoryItemClickListener(AddWebSiteDownloadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BrowserUtil.openUrl(activity, (String) activity.historyList.get(position), null);
    }
}
