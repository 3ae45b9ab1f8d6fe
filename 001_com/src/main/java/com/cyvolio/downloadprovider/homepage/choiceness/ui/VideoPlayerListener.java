package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import com.cyvolio.downloadprovider.homepage.recommend.player.FeedPlayer;

/** The video played to its end in the card: the poster, play icon and length show again. */
final class VideoPlayerListener implements FeedPlayer.PlayerListener {
    private final ChoicenessVideoPlayItemView view;

    VideoPlayerListener(ChoicenessVideoPlayItemView view) {
        this.view = view;
    }

    @Override
    public void onPlayEnd() {
        view.showOverlay();
    }
}
