package com.cyvolio.downloadprovider.homepage.recommend.feed;

import com.cyvolio.downloadprovider.homepage.recommend.player.FeedPlayer;

/**
 * A feed card that plays its video in place with the feed's one player (FeedPlayManager). Its list
 * tells it when it is recycled, leaves the window and comes back.
 */
public interface FeedItemCallback {
    /** Takes the player in and plays; returns the card's position (null: nothing to play). */
    Object attachPlayer(FeedPlayer player);

    void recycle();

    FeedVideoModel getFeedVideoItemModel();

    void onDetach();

    void onAttach();
}
