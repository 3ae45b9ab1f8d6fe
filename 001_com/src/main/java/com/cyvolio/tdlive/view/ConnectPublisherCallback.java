/*
 * Reacts to publisher events for the connection card: it shows and hides the loading overlay, runs
 * the 15-second timeout timer while buffering, reports the link start to the server on success,
 * and on error cuts off the link and stops the connection. It also sends one load-time tracking
 * event per bind, on success or failure, guarded by view.loadReported, which showConnect resets.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.base.ToastHelper;
import com.cyvolio.tdlive.protocol.XLLiveCutOffConnectionRequest;
import com.cyvolio.tdlive.protocol.XLLiveReportConnectPKStarRequest;
import com.cyvolio.tdlive.protocol.XLLiveReportConnectStarRequest;
import com.cyvolio.tdlive.sdk.EventTracker;
import com.cyvolio.tdlive.sdk.UserManager;
import com.cyvolio.tdlive.stream.LiveStream;

class ConnectPublisherCallback implements LiveStream.PublisherCallback {

    /**
     * Set in onPrepare; if the publisher succeeds or fails without preparing it stays -1, and -1
     * is then reported as load_time.
     */
    private long startTime;
    final ConnectView view;

    ConnectPublisherCallback(ConnectView view) {
        this.view = view;
        startTime = -1;
    }

    @Override
    public void onPrepare() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onSuccess(boolean isBad) {
        // The audience side sets the frame controller state to 1 once publishing works; connected
        // sides instead drop the loading overlay.
        if (!view.isConnected()) {
            view.frame.getController().setState(1);
        }
        if (view.isConnected()) {
            view.hideLoading();
        }
        // Only the master room of a PK reports the PK start; a room-player link reports a normal
        // start. Both replies go to callbacks that take no action.
        if (view.connectType == ConnectView.TYPE_PK && view.connectMessage != null && view.connectMessage.isMasterRoom()) {
            XLLiveReportConnectPKStarRequest request = new XLLiveReportConnectPKStarRequest(view.connectMessage.roomid);
            request.send(new PkStarReportCallback(this));
        } else if (view.isRoomPlayer() && view.connectMessage != null) {
            XLLiveReportConnectStarRequest request = new XLLiveReportConnectStarRequest(view.connectMessage.roomid);
            request.send(new StarReportCallback(this));
        }
        if (!view.loadReported) {
            // Example: prepared at 1000 ms and succeeded at 1800 ms gives load_time 800.
            long loadTime = startTime == -1 ? startTime : System.currentTimeMillis() - startTime;
            EventTracker.event("perform_micro_window_load").put("hostid", UserManager.getInstance().getUserId())
                    .put("roomid", (view.connectMessage.isMasterRoom() ? view.connectMessage.master_roomid : view.connectMessage.slave_roomid))
                    .put("load_time", loadTime).put("result", "success").put("errcode", 0).report("target");
            view.loadReported = true;
        }
    }

    @Override
    public void onBufferingStart() {
        // Buffering arms the 15-second timeout; if buffering has not ended by then,
        // ConnectTimeoutRunnable cuts the link.
        if (!view.timeoutTimer.isRunning()) {
            view.timeoutTimer.start();
        }
        if (view.isConnected()) {
            view.showLoading();
        }
    }

    @Override
    public void onBufferingEnd() {
        // Ending buffering stops the timeout before it can fire.
        if (view.timeoutTimer.isRunning()) {
            view.timeoutTimer.stop();
        }
        view.hideLoading();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDuration(final long duration) {
        // Kept for the microphone_duration field of the end event sent by reportConnectEnd.
        view.connectDuration = duration;
    }

    @Override
    public void onError(int errorCode) {
        ToastHelper.show(view.getContext(), "网络异常");
        // Only the room-player side or the master room asks the server to cut off;
        // PublishErrorCutOffCallback handles the reply. stopConnect runs right away without
        // waiting for it.
        if (view.connectType == ConnectView.TYPE_ROOM_PLAYER || view.connectMessage.isMasterRoom()) {
            XLLiveCutOffConnectionRequest.RoomPlayerAction(view.connectMessage.master_roomid).send(new PublishErrorCutOffCallback(this));
        }
        ConnectView.stopConnect();
        if (!view.loadReported) {
            long loadTime = startTime == -1 ? startTime : System.currentTimeMillis() - startTime;
            EventTracker.event("perform_micro_window_load").put("hostid", UserManager.getInstance().getUserId())
                    .put("roomid", (view.connectMessage.isMasterRoom() ? view.connectMessage.master_roomid : view.connectMessage.slave_roomid))
                    .put("load_time", loadTime).put("result", "fail").put("errcode", errorCode).report("target");
            view.loadReported = true;
        }
    }
}
