package com.cyvolio.downloadprovider.promotion;

/** Asks the server for the promotion list (once it has answered, not again); PromotionManager's listeners hear the answer. */
public final class PromotionHelper {
    private PromotionHelper() {
    }

    public static void refresh() {
        PromotionProtocolManager.getInstance().requestPromotionInfo(PromotionManager.getInstance());
    }
}
