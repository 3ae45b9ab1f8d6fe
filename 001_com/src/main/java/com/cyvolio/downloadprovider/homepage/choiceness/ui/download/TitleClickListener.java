package com.cyvolio.downloadprovider.homepage.choiceness.ui.download;

import android.view.View;

import com.cyvolio.downloadprovider.frame.MainTabActivity;

/** A tap on a card's title bar (the task counts) opens the download tab. */
final class TitleClickListener implements View.OnClickListener {
    final ChoicenessDownloadTaskTitleView titleView;

    TitleClickListener(ChoicenessDownloadTaskTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final void onClick(View view) {
        MainTabActivity.startToTab(titleView.getContext(), MainTabActivity.TAB_DOWNLOAD, null);
    }
}
