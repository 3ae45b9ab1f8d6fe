package com.cyvolio.downloadprovider.app;

/** The task model's messages update the browser's task badge. */
class SearchListener extends DownloadListListener {
    SearchListener(NewBtBrowserActivity activity) {
        super(activity);
    }
}
