package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedPlayChecker;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedPlayManager;

/** The user agreed to play on the mobile network: the card plays its video. */
final class VideoPlayCheckCallback implements FeedPlayChecker.Callback {
    private final ChoicenessVideoPlayItemView view;

    VideoPlayCheckCallback(ChoicenessVideoPlayItemView view) {
        this.view = view;
    }

    @Override
    public void onPlayConfirmed() {
        FeedPlayManager.getInstance().startPlay(view);
    }
}
