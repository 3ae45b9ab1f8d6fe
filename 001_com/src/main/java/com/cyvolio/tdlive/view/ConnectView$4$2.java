package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveRequest;

class ConnectView$4$2 implements XLLiveRequest.JsonCallBack {

    final ConnectView$4 owner;

    ConnectView$4$2(ConnectView$4 owner) {
        this.owner = owner;
    }

    /**
     * The star report's result is ignored; nothing changes on failure.
     */
    @Override
    public void onResponse(int rc, String reason, JsonWrapper data) {

    }
}
