package com.cyvolio.xluagc.observer;

/**
 * Told when a channel of the connection pool changes state (XLUagcCore's STATE_ values).
 */
public interface ChannelChangeListener {
    interface InsecurityChannelChangeListener {
        void onChannelChanged(int state);
    }

    interface SecurityChannelChangeListener {
        void onChannelChanged(int state);
    }
}
