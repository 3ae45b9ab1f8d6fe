package com.cyvolio.downloadprovider.frame;

import com.cyvolio.downloadprovider.promotion.OnPromotionOprateCallback;

/** A promotion answer may change what the side menu shows: it is drawn again. */
class PromotionListener implements OnPromotionOprateCallback {
    private final MainFragmentActivity activity;

    PromotionListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestPromotionInfo(int result, int type) {
        activity.refreshMenuAdapter();
    }
}
