/*
 * Handles the reply to the cut-off sent by the loading timeout: on rc 0 it hides the close-confirm
 * panel and shows the bad-network tip, which reportConnectEnd checks before showing its ending
 * panel.
 */
package com.cyvolio.tdlive.view;

import android.view.View;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveRequest;

class TimeoutCutOffCallback implements XLLiveRequest.JsonCallBack {
    final ConnectTimeoutRunnable owner;

    TimeoutCutOffCallback(ConnectTimeoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int rc, String reason, JsonWrapper data) {
        if (rc == 0) {
            owner.view.closeActionLayout.setVisibility(View.GONE);
            owner.view.badNetworkTips.setVisibility(View.VISIBLE);
        }
    }
}
