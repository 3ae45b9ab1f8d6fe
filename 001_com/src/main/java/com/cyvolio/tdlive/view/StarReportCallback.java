/*
 * Receives the reply to the normal link start report sent by ConnectPublisherCallback.onSuccess;
 * it takes no action on that reply.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveRequest;

class StarReportCallback implements XLLiveRequest.JsonCallBack {

    final ConnectPublisherCallback owner;

    StarReportCallback(ConnectPublisherCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int rc, String reason, JsonWrapper data) {

    }
}
