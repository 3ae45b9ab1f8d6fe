package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.model.ShareParams;
import com.cyvolio.downloadprovider.url.DownData;

/** A link of the browser's sniffer panel is chosen: it becomes a download task. */
class SnifferItemListener implements AdapterView.OnItemClickListener {
    private final BrowserWebView view;

    SnifferItemListener(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        DownData data = (DownData) parent.getItemAtPosition(position);
        String url = data.downloadUrl != null ? data.downloadUrl : data.url;
        view.activity.startDownload(url, data.fileName, data.fileSize, data.pageUrl, new ShareParams(2, url, data.pageUrl), null);
    }
}
