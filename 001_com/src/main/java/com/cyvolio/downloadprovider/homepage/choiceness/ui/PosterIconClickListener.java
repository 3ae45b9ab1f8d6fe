package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.model.item.VideoItemInfo;

/** A tap on the poster card's picture opens its video's detail page. */
final class PosterIconClickListener implements View.OnClickListener {
    private final ChoicenessShortVideoItemViewPoster view;
    private final VideoItemInfo itemInfo;

    PosterIconClickListener(ChoicenessShortVideoItemViewPoster view, VideoItemInfo itemInfo) {
        this.view = view;
        this.itemInfo = itemInfo;
    }

    @Override
    public void onClick(View v) {
        ChoicenessAdapter.openVideoDetail(view.getContext(), itemInfo);
    }
}
