/*
 * Handles the reply to the random-PK join sent by stopConnect; a failure reason is shown only if a
 * card is attached at that point, since stopConnect clears instance.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.base.ToastHelper;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveRequest;

final class RandomPkAddCallback implements XLLiveRequest.JsonCallBack {

    @Override
    public final void onResponse(int rc, String reason, JsonWrapper data) {
        if (rc != 0 && ConnectView.instance != null) {
            ToastHelper.show(ConnectView.instance.getContext(), reason);
        }
    }
}
