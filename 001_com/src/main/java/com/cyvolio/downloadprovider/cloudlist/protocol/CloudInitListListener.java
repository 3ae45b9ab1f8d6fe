package com.cyvolio.downloadprovider.cloudlist.protocol;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** The opening's answer, handed to the request's sender. */
public class CloudInitListListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
    private final CloudInitListRequest request;

    public CloudInitListListener(CloudInitListRequest request) {
        this.request = request;
    }

    @Override
    public void onComplete(int errCode, Object result, Map<String, List<String>> responseHeaders, BpDataLoader loader) {
        request.deliver(CloudUserDataRequest.MSG_INIT_LIST, errCode, result);
    }
}
