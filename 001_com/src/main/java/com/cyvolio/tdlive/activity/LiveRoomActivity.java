package com.cyvolio.tdlive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.cyvolio.tdlive.im.ChatMessage;
import com.cyvolio.tdlive.im.IMClient;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.route.XLLiveRouteDispatcher;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.DeviceUtil;
import com.cyvolio.tdlive.util.NetworkMonitor;

/**
 * A screen of live rooms: it holds the rooms' message connection (IMClient) and tells the
 * subclass what the connection says (connected, its state, a kick-out). The subclass builds its
 * rooms (setupFrame) and decides how to leave (prepareExit, needsSdkRelease).
 */
public abstract class LiveRoomActivity extends FragmentActivity {

    /** The signed-in user's own live: 0 none, 3 broadcasting (a user who broadcasts can't watch). */
    private static int liveState;

    private final IMClient imClient = new IMClient();
    private final Handler dispatcher = new Handler(Looper.getMainLooper());
    private boolean exitPrepared;

    private final IMClient.Listener imListener = new IMClient.Listener() {
        @Override
        public void onConnected(IMClient client, String roomId) {
            onImConnected();
        }

        @Override
        public void onMessage(IMClient client, String type, JsonWrapper message, ChatMessage chat) {
            if ("kickout".equals(type) && message.getString("userid", "").equals(
                    com.cyvolio.tdlive.sdk.UserManager.getInstance().getUserId())) {
                onKickout(message.getString("reason", ""));
            }
        }

        @Override
        public void onState(IMClient client, int code, String msg) {
            onImState(code, msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xllive_activity_live_play);
        XLLiveRouteDispatcher.getInstance().init(this);
        NetworkMonitor.getInstance().start(this);
        DeviceUtil.getInstance().start(this);
        imClient.addListener(imListener);
        setupFrame();
    }

    public static int getLiveState() {
        return liveState;
    }

    public IMClient getImClient() {
        return imClient;
    }

    public Handler getDispatcher() {
        return dispatcher;
    }

    protected abstract void setupFrame();

    /** Gets ready to leave; false keeps the screen. */
    protected abstract boolean prepareExit();

    /** Whether leaving ends the rooms' connection. */
    protected abstract boolean needsSdkRelease();

    protected abstract void onKickout(String reason);

    protected abstract void onImConnected();

    protected abstract void onImState(int code, String msg);

    @Override
    public void onBackPressed() {
        if (prepareExit()) {
            exitPrepared = true;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (!exitPrepared) {
            exitPrepared = true;
            prepareExit();
        }
        imClient.removeListener(imListener);
        if (needsSdkRelease()) {
            imClient.leave();
        }
        dispatcher.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
