package com.cyvolio.downloadprovider.promotion;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Hands a finished promotion request to the box's listener as message msgId (arg1: the error code, obj: the parsed answer). */
final class LooperMessageHandler implements BpDataLoader.IBpOnDataLoaderCompleteListener {
    private final PromotionBox box;
    private final int msgId;

    LooperMessageHandler(PromotionBox box, int msgId) {
        this.box = box;
        this.msgId = msgId;
    }

    @Override
    public void onComplete(int errCode, Object result, Map<String, List<String>> responseHeaders, BpDataLoader loader) {
        box.setStatus(errCode == 0 ? BpBox.STATUS_SUCCESS : BpBox.STATUS_FAILED);
        PromotionBox.notifyListener(box, msgId, errCode, errCode == 0 ? result : null);
    }
}
