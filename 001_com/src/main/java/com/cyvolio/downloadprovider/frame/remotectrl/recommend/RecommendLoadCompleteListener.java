package com.cyvolio.downloadprovider.frame.remotectrl.recommend;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

/**
 * Hands the loaded recommendation (null when the load failed) to the protocol's listener.
 */
class RecommendLoadCompleteListener implements BpDataLoader.BpOnDataLoaderCompleteListener {
    private final RecommendProtocol protocol;

    RecommendLoadCompleteListener(RecommendProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public void onLoaderComplete(Object result) {
        RecommendProtocol.sendRecommendResult(protocol, result);
    }
}
