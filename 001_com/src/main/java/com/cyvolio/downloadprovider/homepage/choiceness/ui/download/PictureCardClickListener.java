package com.cyvolio.downloadprovider.homepage.choiceness.ui.download;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessDownloadTaskInfo;
import com.cyvolio.downloadprovider.task.DownloadListActivity;

/** A tap on the picture card's task opens the download list at that task. */
final class PictureCardClickListener implements View.OnClickListener {
    final ChoicenessDownloadCardPictureItemView card;

    PictureCardClickListener(ChoicenessDownloadCardPictureItemView card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        ChoicenessDownloadTaskInfo info = card.getDownloadTaskInfo();
        if (info != null) {
            DownloadListActivity.launchWithTaskOnly(card.getContext(), info.taskWrapper.task.mTaskId);
        }
    }
}
