package com.cyvolio.downloadprovider.download.collection.view;

import android.view.View;

import com.cyvolio.downloadprovider.download.collection.activity.CollectionHistoryActivity;

/** "Show all" of a card on the home page: the collection and history screen lists them all. */
final class ShowAllClickListener implements View.OnClickListener {
    final DLCenterCollectionWebCardView cardView;

    ShowAllClickListener(DLCenterCollectionWebCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        CollectionHistoryActivity.start(cardView.getContext());
    }
}
