/*
 * Sends one heartbeat over the IM client each time the ConnectView heartbeat timer fires, every 10
 * seconds. It reads the static room ids and PK flag on each run, so changes made by
 * startJoinHeartbeat or toPK take effect on the next tick.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.im.ConnectHeartReportMessage;
import com.cyvolio.tdlive.im.IMClient;
import com.cyvolio.tdlive.util.XLog;

final class ConnectHeartbeatRunnable implements Runnable {

    final IMClient client;

    ConnectHeartbeatRunnable(IMClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        XLog.e("ConnectView", "send heart report");
        if (ConnectView.isPkMode) {
            // 发送心跳
            ConnectHeartReportMessage msg = ConnectHeartReportMessage.buildConnectPK(ConnectView.roomId, ConnectView.connectRoomId);
            client.send(msg);
        } else if (ConnectView.instance != null) {
            ConnectHeartReportMessage msg = ConnectHeartReportMessage.buildConnectNormal(ConnectView.roomId, ConnectView.connectRoomId);
            client.send(msg);
        }
    }
}
