package com.cyvolio.tdlive.frame;

import android.widget.FrameLayout;

import com.cyvolio.tdlive.stream.LiveStream;

/** A room as its host runs it: the streaming engine, the video container and the room's state. */
public abstract class LiveFrame extends RoomFrame {

    /** The host room's state: 0 showing its own picture, 1 connected to another room. */
    public interface Controller {
        void setState(int state);
    }

    public abstract LiveStream getEngine();

    public abstract Controller getController();

    @Override
    public abstract FrameLayout getVideoContainer();
}
