package com.cyvolio.tdlive.view;

import android.view.View;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveRequest;

class ConnectView$7$1 implements XLLiveRequest.JsonCallBack {
    final ConnectView$7 owner;

    ConnectView$7$1(ConnectView$7 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int rc, String reason, JsonWrapper data) {
        // After the cut-off succeeds, the confirm layout is hidden and the bad-network tip is
        // shown, which also keeps the ending card hidden.
        if (rc == 0) {
            owner.view.closeActionLayout.setVisibility(View.GONE);
            owner.view.badNetworkTips.setVisibility(View.VISIBLE);
        }
    }
}
