package com.cyvolio.tdlive;

import android.content.Context;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.BasePlugin;
import com.cyvolio.tdlive.sdk.PluginManager;
import com.cyvolio.tdlive.sdk.XLLiveSDK;
import com.cyvolio.voice.XLVoiceRouteDispatcher;

/**
 * The live plug-in as the app's own screens call it: it opens a voice room the app's cards show,
 * and tells whether the user is in a live room now.
 */
public class LivePlugin extends BasePlugin {

    private static LivePlugin instance;
    private final Context context;

    private LivePlugin(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized LivePlugin getInstance(Context context) {
        if (instance == null) {
            instance = new LivePlugin(context);
            PluginManager.getInstance().setCurrentPlugin(instance);
        }
        return instance;
    }

    /** Opens a voice room; roomInfo is the card's room (JSON with its "roomType"). */
    public void openVoiceRoom(Context context, String roomId, String roomInfo, String from) {
        int roomType = new JsonWrapper(roomInfo == null ? "{}" : roomInfo).getInt("roomType", 0);
        XLVoiceRouteDispatcher.voiceRoom(roomId, roomType, from, 0);
    }

    @Override
    public boolean isInLiveRoom() {
        return XLLiveSDK.getInstance(context).getCurrentRoom() != null;
    }
}
