package com.cyvolio.downloadprovider.frame.remotectrl.protocol;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseBtTask;

import java.util.List;
import java.util.Map;

/**
 * Ends a torrent upload: a failed upload keeps its error code as the BT task's result, and the
 * result goes back to the client's protocol handler (message 1002).
 */
class BtUploadCompleteListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
    private final SpecialCmd cmd;
    private final ResponseBtTask response;

    BtUploadCompleteListener(SpecialCmd cmd, ResponseBtTask response) {
        this.cmd = cmd;
        this.response = response;
    }

    @Override
    public void onComplete(int errCode, Object result, Map<String, List<String>> responseHeaders, BpDataLoader loader) {
        if (errCode != 0) {
            response.mRtn = errCode;
        }
        SpecialCmd.sendResult(cmd, response);
    }
}
