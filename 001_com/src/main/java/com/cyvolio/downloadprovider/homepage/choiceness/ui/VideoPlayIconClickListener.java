package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.view.View;

/** A tap on the card's play icon plays the video in the card. */
final class VideoPlayIconClickListener implements View.OnClickListener {
    private final ChoicenessVideoPlayItemView view;

    VideoPlayIconClickListener(ChoicenessVideoPlayItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ChoicenessVideoPlayItemView.playInFeed(view);
    }
}
