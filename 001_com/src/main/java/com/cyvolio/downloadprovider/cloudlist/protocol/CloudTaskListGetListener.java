package com.cyvolio.downloadprovider.cloudlist.protocol;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** The answer of a one-task delete, handed to the request's sender. */
public class CloudTaskListGetListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
    private final CloudTaskListRequest request;

    public CloudTaskListGetListener(CloudTaskListRequest request) {
        this.request = request;
    }

    @Override
    public void onComplete(int errCode, Object result, Map<String, List<String>> responseHeaders, BpDataLoader loader) {
        request.deliver(CloudUserDataRequest.MSG_DELETE_TASKS, errCode, result);
    }
}
