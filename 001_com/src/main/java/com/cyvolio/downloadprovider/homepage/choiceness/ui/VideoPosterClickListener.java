package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.view.View;

/** A tap on the card's poster plays the video in the card. */
final class VideoPosterClickListener implements View.OnClickListener {
    private final ChoicenessVideoPlayItemView view;

    VideoPosterClickListener(ChoicenessVideoPlayItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ChoicenessVideoPlayItemView.playInFeed(view);
    }
}
