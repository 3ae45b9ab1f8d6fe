package com.cyvolio.downloadprovider.player.xmp;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The pages' video players, by the page (tag) they play on: a page leaving releases its players. */
public final class PlayerManager {
    private static PlayerManager instance;
    private final Map<String, List<MediaPlayer>> players = new HashMap<>();

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    public synchronized void addPlayer(String tag, MediaPlayer player) {
        List<MediaPlayer> list = players.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            players.put(tag, list);
        }
        list.add(player);
    }

    public void releasePlayer(PlayerTag tag) {
        releasePlayer(tag.name());
    }

    public synchronized void releasePlayer(String tag) {
        List<MediaPlayer> list = players.remove(tag);
        if (list != null) {
            for (MediaPlayer player : list) {
                player.release();
            }
        }
    }
}
