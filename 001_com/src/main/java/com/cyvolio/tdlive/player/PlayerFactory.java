package com.cyvolio.tdlive.player;

/** Makes the room screens' player. */
public class PlayerFactory {
    public static PlayerListener getDefault() {
        return new PlayerManager(false);
    }
}
