package com.cyvolio.downloadprovider.promotion;

import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;

import org.apache.http.Header;

/** The old promotion query's answer: it only ends the running request. */
@Deprecated
final class LegacyResultListener extends OnResultListener {
    private final PromotionProtocolManager manager;

    LegacyResultListener(PromotionProtocolManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object data, Object userData) {
        PromotionProtocolManager.resetRequesting(manager);
    }

    @Override
    public void onFailure(Throwable error, Object userData) {
        PromotionProtocolManager.resetRequesting(manager);
    }
}
