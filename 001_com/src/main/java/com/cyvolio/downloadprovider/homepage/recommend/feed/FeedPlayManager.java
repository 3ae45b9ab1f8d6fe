package com.cyvolio.downloadprovider.homepage.recommend.feed;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.recommend.player.FeedPlayer;

/** The feed's one player (one a screen): a card that starts playing takes it from the card that played before. */
public final class FeedPlayManager {
    private static FeedPlayManager instance;
    private FeedPlayer player;
    private FeedItemCallback playingItem;

    public static synchronized FeedPlayManager getInstance() {
        if (instance == null) {
            instance = new FeedPlayManager();
        }
        return instance;
    }

    public void startPlay(FeedItemCallback item) {
        if (playingItem != null && playingItem != item) {
            playingItem.recycle();
        }
        if (player == null || player.playerView.getContext() != ((View) item).getContext()) {
            player = new FeedPlayer(((View) item).getContext());
        }
        playingItem = item.attachPlayer(player) == null ? null : item;
    }
}
