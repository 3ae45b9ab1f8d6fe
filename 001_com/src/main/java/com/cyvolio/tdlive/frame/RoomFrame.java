package com.cyvolio.tdlive.frame;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvolio.tdlive.im.IMClient;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.player.PlayerHolder;
import com.cyvolio.tdlive.player.PlayerListener;

/**
 * One room as a page of the room screen. The page tells its screen (Callback) when it becomes the
 * room on show (attached) and when it stops being it, when the room wants to close, and what the
 * room asks of the screen (messages 1001 play a stream, 1002 allow paging, 1003 the float window)
 * and which gestures it saw.
 */
public abstract class RoomFrame extends Fragment {

    public interface Callback {
        void onRoomAttached(RoomFrame frag, boolean added, JsonWrapper extra, FrameLayout container);

        void onRoomClose(RoomFrame fragment, int reason, String reasonStr, Bundle extra);

        int onRoomMessage(RoomFrame fragment, int msg, Object... values);

        int onRoomGesture(RoomFrame fragment, int event, Object... values);
    }

    protected PlayerListener player;
    protected PlayerHolder holder;
    protected JsonWrapper roomInfo;
    protected Callback callback;
    protected IMClient imClient;
    protected Handler dispatcher;
    private boolean visible = true;
    private boolean attached;

    public static RoomFrame newInstance(PlayerListener player, PlayerHolder holder, JsonWrapper room, Callback callback,
                                        Class<? extends RoomFrame> type) {
        RoomFrame frame;
        try {
            frame = type.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("can't make " + type, e);
        }
        frame.player = player;
        frame.holder = holder;
        frame.roomInfo = room == null ? new JsonWrapper("{}") : room;
        frame.callback = callback;
        return frame;
    }

    public JsonWrapper getRoomInfo() {
        return roomInfo;
    }

    /** The view that the screen's touches go to. */
    public View getTouchView() {
        return getView();
    }

    /** The container the player shows the video in. */
    protected abstract FrameLayout getVideoContainer();

    /** The room's message connection, and the handler the screen runs the room's work on. */
    public void bind(IMClient client, Handler dispatcher) {
        this.imClient = client;
        this.dispatcher = dispatcher;
        onBind(client);
    }

    protected void onBind(IMClient client) {
    }

    public void onKickout(String reason) {
    }

    public void onImConnected() {
    }

    public void onImState(int code, String msg) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        updateAttached();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateAttached();
    }

    @Override
    public void onDestroyView() {
        visible = false;
        updateAttached();
        super.onDestroyView();
    }

    private void updateAttached() {
        boolean now = visible && getView() != null;
        if (now != attached && callback != null) {
            attached = now;
            onAttachedChanged(now);
            callback.onRoomAttached(this, now, roomInfo, getVideoContainer());
        }
    }

    public boolean isRoomAttached() {
        return attached;
    }

    protected void onAttachedChanged(boolean attached) {
    }
}
