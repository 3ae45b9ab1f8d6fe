package com.cyvolio.downloadprovider.vod.protocol;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Hands a getVodUrl answer to the box's listener (arg1: the loader's code, obj: the result or null). */
final class VodUrlCompleteListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
    private final VodUrlProtocolBox box;

    VodUrlCompleteListener(VodUrlProtocolBox box) {
        this.box = box;
    }

    @Override
    public void onComplete(int errCode, Object result, Map<String, List<String>> responseHeaders, BpDataLoader loader) {
        box.setStatus(errCode == 0 ? BpBox.STATUS_SUCCESS : BpBox.STATUS_FAILED);
        box.sendResult(errCode, result);
    }
}
