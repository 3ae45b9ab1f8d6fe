package com.cyvolio.downloadprovider.cloudlist.protocol;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** The login's answer, handed to the request's sender. */
public class CloudLoginListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
    private final CloudUserDataRequest request;

    public CloudLoginListener(CloudUserDataRequest request) {
        this.request = request;
    }

    @Override
    public void onComplete(int errCode, Object result, Map<String, List<String>> responseHeaders, BpDataLoader loader) {
        request.deliver(CloudUserDataRequest.MSG_LOGIN, errCode, result);
    }
}
