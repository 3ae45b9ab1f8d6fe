package com.cyvolio.downloadprovider.homepage.choiceness.ui.download;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessDownloadTaskInfo;

/** The menu's close: the plain card keeps only its title bar (and the feed keeps it so). */
final class DefaultCardCloseListener implements View.OnClickListener {
    final ChoicenessDownloadCardDefaultItemView card;

    DefaultCardCloseListener(ChoicenessDownloadCardDefaultItemView card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        ChoicenessDownloadTaskInfo info = card.getDownloadTaskInfo();
        if (info != null) {
            info.isHidden = true;
            card.setDownloadTaskInfo(info);
        }
    }
}
