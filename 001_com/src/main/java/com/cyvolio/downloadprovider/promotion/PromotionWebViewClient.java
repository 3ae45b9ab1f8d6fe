package com.cyvolio.downloadprovider.promotion;

import com.cyvolio.downloadprovider.web.core.ThunderWebViewClient;

/** The promotion page's web client: the pages it opens stay in the same view. */
final class PromotionWebViewClient extends ThunderWebViewClient {
    private final PromotionListActivity activity;

    PromotionWebViewClient(PromotionListActivity activity) {
        this.activity = activity;
    }
}
