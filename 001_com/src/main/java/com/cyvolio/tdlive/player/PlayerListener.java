package com.cyvolio.tdlive.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.cyvolio.tdlive.frame.RoomFrame;

/** The player a room screen plays its stream with. */
public interface PlayerListener {

    /** How one play went, as the statistics want it. */
    class PlayStat {
        public String result = "";
        public int errorCode;
        public long startTime;
        public long duration;
        public long connectDuration;
        public long loadDuration;
        public long bufferDuration;
        public int stallCount;
        public long stallTime;
        public String stallReason = "";
    }

    interface StatListener {
        void onPlayStat(PlayStat stat);
    }

    /** Hears the player's state (3: playing), its progress and long buffering. */
    interface Callback {
        void onPlayStateChanged(int playState, int extra);

        void onPlayProgress(int current, int duration);

        void onPlayBufferingLongTime();
    }

    /** The video's size and rotation, once known. */
    interface VideoInfo {
        int getWidth();

        int getHeight();

        int getRotation();
    }

    /** Plays the stream (a room's "stream_pull") in the container, buffering bufferTime ms. */
    void play(Context context, FrameLayout container, String url, int bufferTime, Bundle extras);

    void stop();

    void pause(int level);

    void resume(int level);

    void setRoom(RoomFrame room);

    void setContainer(FrameLayout container);

    void setStatListener(StatListener listener);

    void onConfigurationChanged(Configuration config);
}
