package com.cyvolio.tdlive.sdk;

/** A plug-in of the live SDK (live rooms, voice rooms): what the user is doing in it now. */
public abstract class BasePlugin {

    public boolean isInVoiceRoom() {
        return false;
    }

    public abstract boolean isInLiveRoom();

    public boolean isHostOnLive() {
        return false;
    }
}
