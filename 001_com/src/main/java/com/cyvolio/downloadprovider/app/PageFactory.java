package com.cyvolio.downloadprovider.app;

/**
 * Makes ResourceMarketActivity's pages: its home is the resource recommendations (the web index
 * page of resources that the page index shows too), made once and kept by the page manager.
 */
class PageFactory {
    static final String HOME_URL = "http://m.portal.example/resourse_sl/recom.html";

    private final ResourceMarketActivity activity;

    PageFactory(ResourceMarketActivity activity) {
        this.activity = activity;
    }

    void showHome() {
        if (!activity.pageManager.hasPage(0)) {
            activity.pageManager.addPage(0, new BrowserIndexView(activity, PhoneInfo.getPhonePeerId(), HOME_URL));
        }
        activity.pageManager.showPage(0);
    }
}
