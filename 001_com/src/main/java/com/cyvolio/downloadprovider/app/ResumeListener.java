package com.cyvolio.downloadprovider.app;

/** The download engine's task messages update the browser's task badge. */
class ResumeListener extends DownloadListListener {
    ResumeListener(NewBtBrowserActivity activity) {
        super(activity);
    }
}
