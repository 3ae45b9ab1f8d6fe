package com.cyvolio.downloadprovider.app;

/** The first load of AddWebSiteHomePageActivity: the kept categories show, then the server is asked. */
class FirstInLoadThread extends LocalListThread {
    FirstInLoadThread(AddWebSiteHomePageActivity activity) {
        super(activity);
    }

    @Override
    public void run() {
        super.run();
        activity.loadRemoteList();
    }
}
