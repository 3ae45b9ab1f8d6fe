package com.cyvolio.downloadprovider.member.login.net;

/**
 * Hands the parsed union login list to the box's listener as MSG_UNION_GET_LIST (arg1 1 and the
 * list, or arg1 0 and null when the list could not be had).
 */
final class UnionLoginInfoCompleteListener implements com.cyvolio.downloadprovider.bp.url.BpDataLoader.BpOnDataLoaderCompleteListener {
    private final UnionLoginInfoBox box;

    UnionLoginInfoCompleteListener(UnionLoginInfoBox box) {
        this.box = box;
    }

    @Override
    public void onLoaderComplete(Object result) {
        UnionLoginInfoParser.mLoadingDataNow = false;
        box.setStatus(result != null ? UnionLoginInfoBox.STATUS_SUCCESS : UnionLoginInfoBox.STATUS_FAILED);
        box.sendResult(result);
    }
}
