package com.cyvolio.nimkit;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** The app the message kit runs in: what it opens and what it knows of the user. */
public interface IXLNimHost {
    void init(IXLNimClient client);

    void startUserCenter(Context context, String token, String name, String avatar, String fuid);

    void startVoiceRoom(Context context, String roomId, int roomType);

    String getSplashClassName();

    /** The app's message screen, where a new message's notification leads. */
    Intent getMainMessageIntent();

    void registerConversationObserver(boolean register);

    boolean isInVoiceRoom();

    boolean isInLiveRoom();

    boolean isHostOnLive();

    void setTotalUnreadCount(int count);

    void traceEvent(String type, String event, String from, String action, Map<String, String> param);

    void kickOut();
}
