package com.cyvolio.downloadprovider.app;

/** DownloadListClickListener for a web view NewBtBrowserActivity made again. */
class DownloadListClickListenerB extends DownloadListClickListener {
    DownloadListClickListenerB(NewBtBrowserActivity activity) {
        super(activity);
    }
}
