package com.cyvolio.downloadprovider.download.tasklist.list.banner.manager;

/**
 * The banner over the task list (trial and payment offers) and the addresses its offers use. No
 * offer page is configured here, so the trial buttons use the app's own payment screen.
 */
public final class TaskBannerManager {
    private static final TaskBannerManager INSTANCE = new TaskBannerManager();
    private String trailUrl = "";
    private String paymentUrl = "";
    private boolean bannerHidden;

    private TaskBannerManager() {
    }

    public static TaskBannerManager getInstance() {
        return INSTANCE;
    }

    /** A web page that sells the trial's membership, when one is configured. */
    public String getTrailUrl() {
        return trailUrl;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    /** The page the banner stands on, as the reports name it. */
    public String getPageName() {
        return "dl_center";
    }

    public void hideBanner() {
        bannerHidden = true;
    }

    public boolean isBannerHidden() {
        return bannerHidden;
    }
}
