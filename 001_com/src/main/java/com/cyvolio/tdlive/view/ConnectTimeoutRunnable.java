/*
 * Runs when the 15-second timeout armed by buffering expires: it hides loading, marks the end
 * type, asks the server to cut off where the role allows, shows a toast and stops its own timer.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.base.ToastHelper;
import com.cyvolio.tdlive.protocol.XLLiveCutOffConnectionRequest;

class ConnectTimeoutRunnable implements Runnable {
    final ConnectView view;

    ConnectTimeoutRunnable(ConnectView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.hideLoading();
        // reportConnectEnd sends this as endtype instead of the default "exit".
        view.endType = "connect_card";
        if (view.connectType == ConnectView.TYPE_ROOM_PLAYER || view.connectMessage.isMasterRoom()) {
            XLLiveCutOffConnectionRequest.RoomPlayerAction(view.connectMessage.master_roomid).send(new TimeoutCutOffCallback(this));
        }
        ToastHelper.show(view.getContext(), "网络不佳，已断开连线");
        view.timeoutTimer.stop();
    }
}
