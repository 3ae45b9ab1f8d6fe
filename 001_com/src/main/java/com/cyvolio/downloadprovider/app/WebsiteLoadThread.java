package com.cyvolio.downloadprovider.app;

/** On a return to AddWebSiteHomePageActivity the kept categories are read again. */
class WebsiteLoadThread extends LocalListThread {
    WebsiteLoadThread(AddWebSiteHomePageActivity activity) {
        super(activity);
    }
}
